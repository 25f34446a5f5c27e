/*
 * Checks that the network config from the shipped plists names the local host. It also checks that
 * ContentApi, read from App's component after AppInitializer.start, builds its URLs and fields
 * from endpoint names and gives a null url for an unknown endpoint.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinorix.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.request.call.RequestBuilder;
import app.config.NetworkConfig;
import app.core.RemoteConfigManager;
import app.core2.AppInitializer;

/** The config loads from the shipped plists, and the API client builds its requests from its endpoints. */
@RunWith(RobolectricTestRunner.class)
public class ContentApiRequestTest {

    /**
     * Runs before each test; clearing the flag lets AppInitializer.start do its work again in
     * every test.
     */
    @Before
    public void newProcess() {
        // Robolectric keeps statics between tests; on a device each start is a new process
        AppInitializer.initialized.set(false);
    }

    @Test
    public void configFromPlistGivesTheRequestUrls() {
        // App.onCreate has loaded default_settings.plist and settings.plist from the assets
        NetworkConfig network = (NetworkConfig) RemoteConfigManager.observeLayouts().j(null);
        assertEquals("127.0.0.1", network.getHost());

        // start must run before component.discovery is read as ContentApi.
        new AppInitializer(App.instance).start();
        ContentApi api = (ContentApi) App.instance.component.discovery;
        // With key "home", start 20 and endpoint get_section, the URL begins with the local base
        // on port 8080, and key and start are kept as fields, not put into that base.
        RequestBuilder request = api.buildRequest("home", null, null, 20, "get_section");

        assertTrue(request.url, request.url.startsWith("http://127.0.0.1:8080/get_section?"));
        assertTrue(request.url, request.url.contains("platform=android"));
        assertEquals("home", request.fields.get("key"));
        assertEquals("20", request.fields.get("start"));
        assertTrue(request.urlWithFields().contains("key=home"));
    }

    @Test
    public void unknownEndpointBuildsNoUrl() {
        new AppInitializer(App.instance).start();
        ContentApi api = (ContentApi) App.instance.component.discovery;

        assertNull(api.buildRequest("home", null, null, 0, "no_such_endpoint").url);
    }
}

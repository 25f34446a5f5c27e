package app.ui.parental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import start.Launcher;

/**
 * The help pages (nav://about ...), the web site and forgot password (the login form's link)
 * open the stand-in's pages (options help_base_url, website_url, help_url), a help page under its
 * title string.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webPagesOpenTheStandInsPages() throws Exception {
        Launcher launcher = Launcher.launch("nav://about");
        // A help page shows its title string above the web view.
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("About"));
        assertPage(launcher, "help/about.html");

        Router.routeUri(Uri.parse("nav://website"));
        launcher.settle(5000);
        // An empty path means the site URL is the server's base URL itself.
        assertPage(launcher, "");

        // A separate launch on the login form, whose forgot-password link opens a help page.
        Launcher login = Launcher.launch("nav://login");
        String forgot = login.activity.getString(R.string.forgot_password);
        // Tapped by its visible label, read from the same string resource.
        login.click(forgot);
        login.settle(5000);
        assertPage(login, "help/forgot_password.html");
    }

    /** The web page the screen shows last loads the stand-in's page at that path. */
    private static void assertPage(Launcher launcher, String path) {
        // Several web views may be shown at once, so only the shown ones count.
        List<View> pages = launcher.views(view -> view.isShown() && view instanceof WebView);
        assertTrue(launcher.describe(), !pages.isEmpty());
        // The last listed web view is taken as the one the screen shows on top.
        String url = shadowOf((WebView) pages.get(pages.size() - 1)).getLastLoadedUrl();
        // Exact equality, so an added query string or a different path fails.
        assertEquals(launcher.describe(), Launcher.server().baseUrl() + path, url);
    }
}

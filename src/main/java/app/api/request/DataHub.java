/*
 * Extends RequestFactory with the app's parameters, headers and HTTP client. start must run before
 * any request is executed or reset is called, because both use httpClient. commonParameters layers
 * app_info_id and the auth token over the map built from the network settings. load builds on
 * newBuilder and execute with a ModelCallback, so section pages arrive as DataResponse objects.
 */
package app.api.request;

import com.prinorix.app.App;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.request.call.EndpointRegistry;
import app.api.request.call.ModelCallback;
import app.api.request.call.RequestBuilder;
import app.config.NetworkConfig;
import app.model.Visitable;
import m.e0;
import okhttp3.Cache;
import timber.log.Timber;

/**
 * The app's request factory: requests go to the API host of the network settings and carry the
 * common parameters (platform, partner, device, the app's id and, when signed in, the auth
 * token); answers are kept in an HTTP cache under the app's cache directory. Also loads the
 * content of configured sections page by page.
 */
public class DataHub extends RequestFactory {

    public final App application;
    public final NetworkConfig network;
    public final int appInfoId;

    public DataHub(App app, NetworkConfig network, int appInfoId) {
        // The base URL is fixed here from the network settings, and later changes to network don't
        // move it.
        super(EndpointRegistry.baseUrlOf(network));
        this.application = app;
        this.network = network;
        this.appInfoId = appInfoId;
    }

    /** Sets up the HTTP client: timeouts and the response cache. */
    public void start() {
        e0.a builder = new e0.a();
        // The cache holds 10 × 1024 × 1024 = 10,485,760 bytes under the "api" subdirectory of the
        // app's cache directory.
        builder.builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(new File(application.getCacheDir(), "api"), 10L * 1024 * 1024));
        this.httpClient = new e0(builder);
    }

    /** Forgets every cached answer (after a logout, so no answer of the old user is shown). */
    public void reset() {
        // Needs start to have run first; while httpClient is still null this line throws
        // NullPointerException.
        Cache cache = httpClient.client.cache();
        if (cache != null) {
            try {
                cache.evictAll();
            } catch (IOException e) {
                // A failed eviction is only logged, so reset never throws.
                Timber.d(e);
            }
        }
    }

    @Override
    protected Map<String, String> commonParameters() {
        // The name is fully qualified because this class's nested RequestParams hides the
        // top-level one. The map it returns must be mutable for the puts below.
        Map<String, String> params = app.api.request.RequestParams.from(network);
        // The id is left out when it is zero or below.
        if (appInfoId > 0) {
            params.put("app_info_id", String.valueOf(appInfoId));
        }
        // The token is read each time a request is built, so a login or logout changes the next
        // request without rebuilding this hub.
        String token = application.getAuthToken();
        if (token != null) {
            params.put("auth_token", token);
        }
        return params;
    }

    @Override
    protected Map<String, String> commonHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", application.getUserAgent());
        return headers;
    }

    /**
     * Loads one page of a section's items from the section's own endpoint; the page is the index
     * of the first item wanted ("start").
     */
    public void load(app.config.RequestParams section, RequestParams params, DataCallback<Visitable> callback) {
        RequestBuilder request = newBuilder(section);
        // put replaces any "start" entry already in fields; page 40 sends start=40.
        request.fields.put("start", String.valueOf(params.page));
        request.useCache = params.useCache;
        // The outcome reaches the callback through ModelCallback, on the main thread unless its
        // executor is changed.
        execute(request, new ModelCallback<>(callback));
    }

    public void loadSection(app.config.RequestParams section, RequestParams params, DataCallback<Visitable> callback) {
        load(section, params, callback);
    }

    /** Which page of a section to load, and whether a cached answer may be used. */
    public static class RequestParams {
        public int page;
        /**
         * True by default, so a cached answer may be used unless a caller turns it off.
         */
        public boolean useCache = true;

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Writes the same field as setPage: an offset is taken as the page, which load sends as
         * "start".
         */
        public void setOffset(int offset) {
            this.page = offset;
        }

        public void setUseCache(boolean useCache) {
            this.useCache = useCache;
        }

        /**
         * Writes the same field as setUseCache.
         */
        public void setAllowCache(boolean allowCache) {
            this.useCache = allowCache;
        }
    }
}

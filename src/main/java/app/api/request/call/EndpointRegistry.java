/*
 * Endpoints are looked up by name in the configuration map and handed to
 * RequestFactory.newBuilder. The static baseUrlOf and resolve give the URLs those requests use.
 * Lookups never throw on a missing map or name; they return null, which newBuilder turns into an
 * invalid request. All the lookup aliases only forward to findEndpoint.
 */
package app.api.request.call;

import android.text.TextUtils;

import java.util.Map;

import app.config.AppConfig;
import app.config.NetworkConfig;
import app.config.RequestParams;
import app.core.RemoteConfigManager;

/**
 * The named endpoints the API client builds its requests from ("get_section", "search", ...),
 * read from the "requests" of the loaded configuration, and the base URL of the API from its
 * network settings.
 */
public class EndpointRegistry {

    /** Base URL of the API ("http://127.0.0.1:8080/"); null while the settings name no host. */
    public final String baseUrl;

    public EndpointRegistry() {
        // Read once at construction, so a later settings change doesn't alter this field.
        this.baseUrl = baseUrlOf((NetworkConfig) RemoteConfigManager.observeLayouts().j(null));
    }

    /** The named requests; by default those of the loaded configuration, looked up each time. */
    protected Map<String, ? extends RequestParams> requests() {
        return (Map<String, ? extends RequestParams>) RemoteConfigManager.observeConfiguration()
                .f(AppConfig::getRequestConfig).j(null);
    }

    /** The endpoint of that name; null when the configuration has none. */
    public RequestParams findEndpoint(String name) {
        Map<String, ? extends RequestParams> requests = requests();
        // Guarding against a null name avoids passing null to Map.get, which some maps reject.
        return requests == null || name == null ? null : requests.get(name);
    }

    public RequestParams get(String name) {
        return findEndpoint(name);
    }

    public RequestParams getEndpoint(String name) {
        return findEndpoint(name);
    }

    public RequestParams find(String name) {
        return findEndpoint(name);
    }

    public RequestParams getParams(String name) {
        return findEndpoint(name);
    }

    public RequestParams getRequestParams(String name) {
        return findEndpoint(name);
    }

    public RequestParams create(String name) {
        return findEndpoint(name);
    }

    /** "protocol://host[:port]/" of the network settings (protocol https when not set). */
    public static String baseUrlOf(NetworkConfig network) {
        if (network == null || TextUtils.isEmpty(network.getHost())) {
            return null;
        }
        String protocol = TextUtils.isEmpty(network.getProtocol()) ? "https" : network.getProtocol();
        String port = network.getPort();
        String host = network.getHost();
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // The result always ends in "/", which resolve relies on when it joins a path.
        return protocol + "://" + host + (TextUtils.isEmpty(port) ? "" : ":" + port) + "/";
    }

    /** An endpoint that is a full URL stays as it is; a path is taken under the base URL. */
    public static String resolve(String baseUrl, String endpoint) {
        // Needs a non-null endpoint, which newBuilder ensures by checking it is non-empty first. A
        // full URL is used even when baseUrl is null.
        if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) {
            return endpoint;
        }
        if (baseUrl == null) {
            return null;
        }
        // One leading slash is stripped to avoid a double slash: base "B/" with "/v1/items" gives
        // "B/v1/items".
        return baseUrl + (endpoint.startsWith("/") ? endpoint.substring(1) : endpoint);
    }
}

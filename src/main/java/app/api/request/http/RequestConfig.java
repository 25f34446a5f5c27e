/*
 * Describes a fixed request: the endpoint "getconfiguration", the method GET, no parameters and no
 * extra parameters, and always enabled. Every value is a constant, so building it needs no prior
 * configuration.
 */
package app.api.request.http;

import java.util.Collections;
import java.util.Map;

import app.config.RequestParams;

/**
 * The server configuration request ("getconfiguration", GET), which the app makes before it
 * knows any configured endpoint of the server.
 */
public class RequestConfig implements RequestParams {

    @Override
    public Map<String, String> getExtraParameters() {
        return Collections.emptyMap();
    }

    @Override
    public String getEndpoint() {
        return "getconfiguration";
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public Map<String, String> getParameters() {
        return Collections.emptyMap();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}

/*
 * Backs EndpointRegistry with a request map handed in at construction. requests() returns that map
 * as held, not a copy.
 */
package app.api.request.model;

import java.util.Map;

import app.api.request.call.EndpointRegistry;
import app.config.RequestConfig;

/**
 * The endpoints of the given request map (the configuration's "requests").
 */
public class RequestSource extends EndpointRegistry {

    public final Map<String, RequestConfig> requests;

    public RequestSource(Map<String, RequestConfig> requests) {
        this.requests = requests;
    }

    @Override
    protected Map<String, RequestConfig> requests() {
        return requests;
    }
}

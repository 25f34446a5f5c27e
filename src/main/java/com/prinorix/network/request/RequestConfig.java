/*
 * Wraps endpoint lookup so that each endpoint the inherited registry finds reports an extra
 * country parameter. findEndpoint delegates to the superclass. When both the endpoint and the
 * country exist, it returns a CountryParams view. That view forwards every call to the found
 * endpoint except getParameters, which adds the country.
 */
package com.prinorix.network.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.request.call.EndpointRegistry;
import app.config.RequestParams;

/**
 * The endpoints of the loaded configuration, each asking for content of the given country: every
 * endpoint found carries a "country" parameter.
 */
public class RequestConfig extends EndpointRegistry {

    public final String country;

    public RequestConfig(String country) {
        this.country = country;
    }

    @Override
    public RequestParams findEndpoint(String name) {
        RequestParams endpoint = super.findEndpoint(name);
        // A missing endpoint stays null. A null country returns the endpoint unchanged, so a
        // "country" key with a null value is never added.
        return endpoint == null || country == null ? endpoint : new CountryParams(endpoint, country);
    }

    /** The endpoint with the country added to its parameters. */
    static final class CountryParams implements RequestParams {
        private final RequestParams endpoint;
        private final String country;

        CountryParams(RequestParams endpoint, String country) {
            this.endpoint = endpoint;
            this.country = country;
        }

        @Override
        public Map<String, String> getExtraParameters() {
            return endpoint.getExtraParameters();
        }

        @Override
        public String getEndpoint() {
            return endpoint.getEndpoint();
        }

        @Override
        public String getMethod() {
            return endpoint.getMethod();
        }

        @Override
        public Map<String, String> getParameters() {
            // Builds a fresh map on every call, so the wrapped endpoint's own map is never
            // modified, and LinkedHashMap keeps the endpoint's entries in their original order.
            Map<String, String> parameters = new LinkedHashMap<>();
            // getParameters is called twice here. A null map just yields a map that holds only the
            // country.
            if (endpoint.getParameters() != null) {
                parameters.putAll(endpoint.getParameters());
            }
            // Overrides any country the endpoint sets itself. For example, {lang=en, country=us}
            // with country de becomes {lang=en, country=de}, and the key keeps its first place.
            parameters.put("country", country);
            return parameters;
        }

        @Override
        public boolean isEnabled() {
            return endpoint.isEnabled();
        }
    }
}

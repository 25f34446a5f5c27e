/*
 * Collects what one HTTP request needs and turns it into an OkHttp request wrapped in g0. The
 * constructor shares one Body between body and method, one header map between tags and headers,
 * and one field map among five names, so a write through any alias is seen under all of them.
 * Callers fill the fields with addField or its aliases, may clear useCache, and then call build.
 * urlWithFields and toString read the same state without changing it.
 */
package app.api.request.call;

import java.util.LinkedHashMap;
import java.util.Map;

import m.g0;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One request being put together: the endpoint URL (already carrying the common parameters in
 * its query), the method, the headers and the request's own fields. A GET sends the fields in the
 * query, any other method as a form body. Call sites name the same maps differently, so each map
 * is also reachable under those names.
 */
public class RequestBuilder {

    /** Endpoint URL with the common query parameters; null when the endpoint is unknown. */
    public final String url;
    /** HTTP method of the endpoint and whether the request can be sent at all. */
    public final Body body;
    /** The same Body, under the name other call sites use. */
    public final Body method;
    /** Request headers. */
    public final Map<String, String> tags;
    /** The same headers, under the name other call sites use. */
    public final Map<String, String> headers;
    /** The request's own parameters. */
    public final Map<String, String> fields;
    /** The same parameters, under the names other call sites use. */
    public final Map<String, String> params;
    public final Map<String, String> parameters;
    public final Map<String, String> queryParams;
    public final Map<String, String> query;
    /** False to skip the HTTP cache and ask the server again. */
    public boolean useCache = true;

    public RequestBuilder(String url, Body body, Map<String, String> tags) {
        this.url = url;
        this.body = body;
        this.method = body;
        this.tags = tags;
        this.headers = tags;
        // LinkedHashMap keeps the fields in the order they were added, which is the order they
        // appear in the query or the form body.
        this.fields = new LinkedHashMap<>();
        this.params = fields;
        this.parameters = fields;
        this.queryParams = fields;
        this.query = fields;
    }

    /** Adds the parameter when the value is not null. */
    public void addField(String name, Object value) {
        // A caller can pass optional values unchecked, because nulls are skipped. Any other value
        // is stored as its String.valueOf text, and a second put under the same name replaces the
        // first.
        if (value != null) {
            fields.put(name, String.valueOf(value));
        }
    }

    public void addParam(String name, Object value) {
        addField(name, value);
    }

    public void addParameter(String name, Object value) {
        addField(name, value);
    }

    public void putParam(String name, Object value) {
        addField(name, value);
    }

    /**
     * The OkHttp request; the fields go into the query of a GET and into a form body otherwise.
     */
    public g0 build() {
        Request.Builder builder = new Request.Builder();
        // Headers are set rather than added, so each name keeps one value.
        for (Map.Entry<String, String> header : tags.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (!useCache) {
            // FORCE_NETWORK makes OkHttp skip its cache and send the request, so a cached answer
            // is never returned.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        // Only the exact upper-case name "GET" takes this branch. Every other name, including
        // "get", sends a form body.
        if ("GET".equals(body.name)) {
            builder.url(urlWithFields());
            builder.get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // addField never stores null, but entries put straight into one of the map aliases
                // can be null, so they are skipped here too.
                if (field.getValue() != null) {
                    form.add(field.getKey(), field.getValue());
                }
            }
            // Here the URL carries only its common query parameters and the fields travel in the
            // body. For example, a POST with fields {a=1} sends the form body a=1.
            builder.url(url);
            builder.method(body.name, form.build());
        }
        return new g0(builder.build());
    }

    /** The URL with the fields added to its query; null when the endpoint is unknown. */
    public String urlWithFields() {
        if (url == null) {
            return null;
        }
        // HttpUrl.get throws IllegalArgumentException for a string it cannot parse as an http or
        // https URL. Fields are appended after the parameters already in the URL and encoded by
        // HttpUrl. For example, fields {q=cats, page=2} add q=cats&page=2 at the end of the query.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                builder.addQueryParameter(field.getKey(), field.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    public String toString() {
        // Shows the fields in the URL for every method, even where build would send them as a form
        // body.
        return body.name + " " + (url == null ? "(no endpoint)" : urlWithFields());
    }

    /**
     * HTTP method of a request; a request for an unknown endpoint (no URL) is not valid and is
     * reported as failed instead of being sent.
     */
    public static class Body {
        public final String name;
        private final boolean valid;

        public Body(String name, boolean valid) {
            this.name = name;
            this.valid = valid;
        }

        public boolean isValid() {
            return valid;
        }
    }
}

/*
 * newBuilder turns a configured endpoint into a RequestBuilder, and execute sends it. Subclasses
 * such as DataHub supply commonParameters and commonHeaders and set httpClient. An endpoint that
 * can't become a URL still yields a builder, marked invalid, so every path ends at the
 * HttpCallback: invalid requests, build errors and sent requests all report there. The alias
 * methods only forward.
 */
package app.api.request;

import android.text.TextUtils;

import com.prinorix.network.exception.DataRequestException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.api.request.call.EndpointRegistry;
import app.api.request.call.HttpCallback;
import app.api.request.call.RequestBuilder;
import app.api.request.call.VoidCallback;
import app.config.RequestParams;
import m.e0;
import m.g0;
import okhttp3.HttpUrl;

/**
 * Builds requests for configured endpoints (URL under the base URL with the common parameters,
 * the endpoint's method and default parameters) and sends them with OkHttp. Call sites use
 * several names for the same two steps; all of them are here.
 */
public class RequestFactory {

    /** Base URL of the API; null when the network settings name no host. */
    public final String baseUrl;
    /** The OkHttp client requests are sent with (DataHub.start makes it). */
    public e0 httpClient;

    public RequestFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Parameters every request carries in its URL. */
    protected Map<String, String> commonParameters() {
        return Collections.emptyMap();
    }

    /** Headers every request carries. */
    protected Map<String, String> commonHeaders() {
        return new LinkedHashMap<>();
    }

    /**
     * A request for the endpoint. A missing or disabled endpoint gives a request that is not
     * valid: executing it reports a failure to the callback instead of sending anything.
     */
    public RequestBuilder newBuilder(RequestParams params) {
        String url = null;
        // Disabled endpoints and endpoints with no path are handled like missing ones.
        if (params != null && params.isEnabled() && !TextUtils.isEmpty(params.getEndpoint())) {
            String resolved = EndpointRegistry.resolve(baseUrl, params.getEndpoint());
            // A path under a null base URL, or text that HttpUrl can't parse, leaves url null.
            HttpUrl parsed = resolved == null ? null : HttpUrl.parse(resolved);
            if (parsed != null) {
                HttpUrl.Builder builder = parsed.newBuilder();
                for (Map.Entry<String, String> common : commonParameters().entrySet()) {
                    if (common.getValue() != null) {
                        // setQueryParameter replaces a parameter of the same name already in the
                        // endpoint URL, so the common value wins; entries with null values are
                        // skipped.
                        builder.setQueryParameter(common.getKey(), common.getValue());
                    }
                }
                url = builder.build().toString();
            }
        }
        // With no method configured the request is a GET; "post" becomes "POST".
        String method = params == null || TextUtils.isEmpty(params.getMethod())
                ? "GET" : params.getMethod().toUpperCase(Locale.US);
        // The request counts as valid only when url != null; execute checks this later.
        RequestBuilder request = new RequestBuilder(url, new RequestBuilder.Body(method, url != null), commonHeaders());
        // Default parameters are added even to an invalid request, but they don't make it
        // sendable.
        Map<String, String> defaults = params == null ? null : params.getParameters();
        if (defaults != null) {
            for (Map.Entry<String, String> entry : defaults.entrySet()) {
                request.addField(entry.getKey(), entry.getValue());
            }
        }
        return request;
    }

    public RequestBuilder newRequest(RequestParams params) {
        return newBuilder(params);
    }

    public RequestBuilder createRequest(RequestParams params) {
        return newBuilder(params);
    }

    public RequestBuilder create(RequestParams params) {
        return newBuilder(params);
    }

    public RequestBuilder build(RequestParams params) {
        return newBuilder(params);
    }

    /** Sends the request; the callback hears the outcome. */
    public void execute(RequestBuilder builder, HttpCallback<?> callback) {
        // A null callback is replaced so that failures still have a target.
        HttpCallback<?> target = callback != null ? callback : new VoidCallback();
        if (builder == null || !builder.body.isValid()) {
            reportInvalidRequest(target);
            return;
        }
        // After building, the request goes out through httpClient, which must be set by
        // DataHub.start first or that call throws NullPointerException. An
        // IllegalArgumentException from build becomes a failure instead of reaching the caller.
        g0 request;
        try {
            request = builder.build();
        } catch (IllegalArgumentException e) {
            target.handleFailure(new DataRequestException("Invalid request: " + builder, e));
            return;
        }
        ((m.p0.g.e_2) httpClient.a(request)).f(target);
    }

    public void enqueue(RequestBuilder builder, HttpCallback<?> callback) {
        execute(builder, callback);
    }

    public void send(RequestBuilder builder, HttpCallback<?> callback) {
        execute(builder, callback);
    }

    /** Tells the callback that the request could not be made (its endpoint is not configured). */
    public void reportInvalidRequest(HttpCallback<?> callback) {
        // Goes through the callback's handleFailure, so it arrives on the callback's executor like
        // any other failure.
        callback.handleFailure(new DataRequestException("Invalid request: endpoint not configured"));
    }
}

/*
 * Adds each entry it accepts to the wrapped RequestBuilder as a field, the key as name and the
 * value as value, so a whole map can be added with entrySet().forEach(consumer).
 */
package app.network.request;

import java.util.Map;
import java.util.function.Consumer;

import app.api.request.call.RequestBuilder;

/**
 * Puts each received form entry into the request's parameters.
 */
public final class RequestParamConsumer implements Consumer<Map.Entry<String, String>> {
    public final RequestBuilder builder;

    public RequestParamConsumer(RequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(Map.Entry<String, String> entry) {
        builder.addField(entry.getKey(), entry.getValue());
    }
}

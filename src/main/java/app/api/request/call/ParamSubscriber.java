/*
 * Copies each map entry it receives into a RequestBuilder's fields, keyed by the String.valueOf of
 * the key, so entries with null values are dropped by addField.
 */
package app.api.request.call;

import java.util.Map;

import h.a.j0.d_2;

/**
 * Puts each received map entry into the request's parameters.
 */
public final class ParamSubscriber implements d_2 {
    public final RequestBuilder request;

    public ParamSubscriber(RequestBuilder request) {
        this.request = request;
    }

    @Override
    public void accept(Object obj) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        request.addField(String.valueOf(entry.getKey()), entry.getValue());
    }
}

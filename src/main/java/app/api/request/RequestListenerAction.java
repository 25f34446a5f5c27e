/*
 * Consumer run for each decorator that matched a request name through RequestNameFilter; each one
 * adds what it carries to the single builder given at construction.
 */
package app.api.request;

import app.api.request.call.DisposableItem;
import app.api.request.call.RequestBuilder;

import h.a.j0.d_2;

/**
 * Lets each received request decorator add what it carries to the request.
 */
public final class RequestListenerAction implements d_2 {
    public final RequestBuilder builder;

    public RequestListenerAction(RequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(Object obj) {
        ((DisposableItem) obj).applyTo(builder);
    }
}

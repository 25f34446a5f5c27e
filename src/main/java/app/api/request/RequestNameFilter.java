/*
 * Predicate paired with RequestListenerAction: only decorators whose isFor accepts this name go on
 * to change the request.
 */
package app.api.request;

import app.api.request.call.DisposableItem;

import h.a.j0.n_2;

/**
 * Keeps the registered request decorators that apply to the request of the given name.
 */
public final class RequestNameFilter implements n_2 {
    public final String name;

    public RequestNameFilter(String name) {
        this.name = name;
    }

    @Override
    public boolean test(Object obj) {
        return ((DisposableItem) obj).isFor(name);
    }
}

/*
 * Receives items from a stream and appends each one to the given client's disposables list.
 */
package com.prinorix.common;

import com.prinorix.network.request.RequestInterceptor;

import app.api.request.ContentApi;

import h.a.j0.d_2;

/**
 * Adds each received item, which must be a RequestInterceptor, to the client's disposables, the
 * list the client applies to every request it builds.
 */
public final class ContentApiObserver implements d_2 {
    public final ContentApi client;

    public ContentApiObserver(ContentApi client) {
        this.client = client;
    }

    @Override
    public final void accept(Object interceptor) {
        // The cast fails with ClassCastException for any other kind of item.
        client.disposables.add((RequestInterceptor) interceptor);
    }
}

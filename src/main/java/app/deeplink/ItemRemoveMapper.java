/*
 * Casts each entry to ContentItem, hands it to the Router's routeTextObject, and then returns
 * Boolean.TRUE whatever the routing did.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class ItemRemoveMapper implements g_2 {
    public ItemRemoveMapper(final Router host) {
        this.host = host;
    }

    public final Router host;

    @Override
    public final Object apply(final Object entry) {
        host.routeTextObject((ContentItem) entry);
        return Boolean.TRUE;
    }
}

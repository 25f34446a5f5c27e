/*
 * Passes each incoming ContentItem to the shared Router's routeObjectWithListener, paired with an
 * ItemStatusConsumer built around that same item, then returns true.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class ItemDispatchStatus implements g_2 {
    public final Router router;

    public ItemDispatchStatus(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeObjectWithListener((ContentItem) obj, new ItemStatusConsumer((ContentItem) obj));
        return Boolean.valueOf(true);
    }
}

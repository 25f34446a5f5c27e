/*
 * Passes each incoming ContentItem to the shared Router's routeObjectWithListener with an
 * ItemBindConsumer wrapping that same item, then returns true.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class ItemDispatchBind implements g_2 {
    public final Router router;

    public ItemDispatchBind(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeObjectWithListener((ContentItem) obj, new ItemBindConsumer((ContentItem) obj));
        return Boolean.valueOf(true);
    }
}

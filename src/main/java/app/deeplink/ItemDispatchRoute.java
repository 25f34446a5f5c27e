/*
 * Passes each incoming ContentItem to the shared Router's routeObjectWithListener with an
 * ItemRouteConsumer wrapping that same item, then returns true.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class ItemDispatchRoute implements g_2 {
    public final Router router;

    public ItemDispatchRoute(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeObjectWithListener((ContentItem) obj, new ItemRouteConsumer((ContentItem) obj));
        return Boolean.valueOf(true);
    }
}

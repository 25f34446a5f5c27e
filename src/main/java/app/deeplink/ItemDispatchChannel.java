/*
 * Passes each incoming ContentItem to the shared Router's routeObjectWithListener, paired with an
 * ItemConsumerChannel built around that same item, then returns true.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class ItemDispatchChannel implements g_2 {
    public final Router router;

    public ItemDispatchChannel(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeObjectWithListener((ContentItem) obj, new ItemConsumerChannel((ContentItem) obj));
        return Boolean.valueOf(true);
    }
}

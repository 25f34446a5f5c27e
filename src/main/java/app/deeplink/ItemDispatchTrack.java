/*
 * Passes each incoming ContentItem to the shared Router's routeObjectWithListener with an
 * ItemTrackConsumer wrapping that same item, then returns true.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class ItemDispatchTrack implements g_2 {
    public final Router router;

    public ItemDispatchTrack(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeObjectWithListener((ContentItem) obj, new ItemTrackConsumer((ContentItem) obj));
        return Boolean.valueOf(true);
    }
}

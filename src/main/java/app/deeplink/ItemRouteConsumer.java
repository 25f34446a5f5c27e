/*
 * Stores a content item. accept casts its argument to NavigationTarget and calls openTrackItem
 * with the item cast to Playlist; any other type throws ClassCastException.
 */
package app.deeplink;

import app.model.ContentItem;
import app.model.Playlist;
import h.a.j0.d_2;

public final class ItemRouteConsumer implements d_2 {
    public final ContentItem item;

    public ItemRouteConsumer(ContentItem contentItem) {
        this.item = contentItem;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openTrackItem((Playlist) this.item);
    }
}

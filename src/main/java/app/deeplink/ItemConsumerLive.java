/*
 * Keeps one content item and, given a NavigationTarget in accept, opens it with openLiveItem; a
 * non-CollectionItem item fails the cast.
 */
package app.deeplink;

import h.a.j0.d_2;

import app.model.CollectionItem;
import app.model.ContentItem;

public final class ItemConsumerLive implements d_2 {
    public final ContentItem item;

    public ItemConsumerLive(ContentItem contentItem) {
        this.item = contentItem;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openLiveItem((CollectionItem) this.item);
    }
}

/*
 * Keeps one content item and, given a NavigationTarget in accept, opens it with openChannelItem; a
 * non-GameItem item fails the cast.
 */
package app.deeplink;

import h.a.j0.d_2;

import app.model.ContentItem;
import app.model.GameItem;

public final class ItemConsumerChannel implements d_2 {
    public final ContentItem item;

    public ItemConsumerChannel(ContentItem contentItem) {
        this.item = contentItem;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openChannelItem((GameItem) this.item);
    }
}

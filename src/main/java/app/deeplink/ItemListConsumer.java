/*
 * Stores a content item. accept casts its argument to NavigationTarget and calls openAlbumItem
 * with the item cast to Post; any other item type throws ClassCastException.
 */
package app.deeplink;

import app.model.ContentItem;
import app.model.Post;
import h.a.j0.d_2;

public final class ItemListConsumer implements d_2 {
    public final ContentItem item;

    public ItemListConsumer(ContentItem contentItem) {
        this.item = contentItem;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openAlbumItem((Post) this.item);
    }
}

/*
 * Stores a content item. accept casts its argument to NavigationTarget and opens the item as a
 * CategoryItem, throwing ClassCastException for other item types.
 */
package app.deeplink;

import app.model.ContentItem;
import feed.item.CategoryItem;
import h.a.j0.d_2;

public final class TrackReferenceConsumer implements d_2 {
    public final ContentItem item;

    public TrackReferenceConsumer(ContentItem contentItem) {
        this.item = contentItem;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openTrackReference((CategoryItem) this.item);
    }
}

/*
 * Stores a content item. accept casts its argument to NavigationTarget and opens the item as a
 * BookItem, throwing ClassCastException for any other item type.
 */
package app.deeplink;

import app.model.BookItem;
import app.model.ContentItem;
import h.a.j0.d_2;

public final class ArtistItemConsumer implements d_2 {
    public final ContentItem item;

    public ArtistItemConsumer(ContentItem contentItem) {
        this.item = contentItem;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openArtistItem((BookItem) this.item);
    }
}

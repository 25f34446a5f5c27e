/*
 * Keeps one content item and, given a NavigationTarget in accept, opens it with openProductItem;
 * the item must be a RadioStationItem or the cast fails.
 */
package app.deeplink;

import h.a.j0.d_2;

import app.model.ContentItem;
import app.model.RadioStationItem;

public final class ItemOpenConsumer implements d_2 {
    public final ContentItem item;

    public ItemOpenConsumer(ContentItem contentItem) {
        this.item = contentItem;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openProductItem((RadioStationItem) this.item);
    }
}

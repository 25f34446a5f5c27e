/*
 * Shared stateless mapper that takes the item list out of an ItemsPair;
 * SessionItemsHolder.findCurrentItem uses it.
 */
package app.subscription;

import app.model.ContentItem;

import java.util.List;

public final class ItemListExtractor implements h.a.j0.g_2<SessionItemsHolder.ItemsPair, List<ContentItem>> {
    public static final ItemListExtractor INSTANCE = new ItemListExtractor();

    @Override
    public List<ContentItem> apply(SessionItemsHolder.ItemsPair pair) {
        // May return null if the pair was built with a null list.
        return pair.items;
    }
}

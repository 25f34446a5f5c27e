/*
 * Maps an ItemViewHolder.ItemOptions to its parent field. Any other input type fails the cast.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

public final class ItemPayloadExtractor implements g_2 {
    public static final ItemPayloadExtractor INSTANCE = new ItemPayloadExtractor();

    @Override
    public final Object apply(Object o) {
        return ((ItemViewHolder.ItemOptions) o).parent;
    }
}

/*
 * Maps a book item to its row type from the config's showDetails flag alone; the item itself is
 * ignored, and one shared instance serves every call.
 */
package app.ui.browse;

import app.model.ContentItem;

public final /* synthetic */ class BookTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final BookTypeResolver INSTANCE = new BookTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        return itemConfig.showDetails ? ContentAdapter.RowType.BOOK_WITH_DETAILS : ContentAdapter.RowType.BOOK;
    }
}

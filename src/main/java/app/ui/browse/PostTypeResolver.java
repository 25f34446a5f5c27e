package app.ui.browse;

import app.model.ContentItem;

/**
 * Chooses the grid holder when the cached thumbnail format contains "square", else the standard
 * post row.
 */
public final class PostTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final PostTypeResolver INSTANCE = new PostTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig config) {
        // Use the grid post holder if the item has the square format
        return contentItem.getThumbnailFormatCache()
                .contains("square") ?
                ContentAdapter.RowType.GRID_POST_VIEW_HOLDER :
                ContentAdapter.RowType.POST;
    }
}

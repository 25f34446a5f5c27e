/*
 * Resolves every item to the IMAGE row type whatever the item or its config holds; one shared
 * instance serves all calls.
 */
package app.ui.browse;

import app.model.ContentItem;

public final /* synthetic */ class ImageTypeResolver
        implements ContentAdapter.RowTypeResolver {
    public static final ImageTypeResolver INSTANCE = new ImageTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        return ContentAdapter.RowType.IMAGE;
    }
}

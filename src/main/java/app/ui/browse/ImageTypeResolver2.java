/*
 * Gives every item the IMAGE row type, without looking at the item or config.
 */
package app.ui.browse;

import app.model.ContentItem;

public final class ImageTypeResolver2 implements ContentAdapter.RowTypeResolver {
    public static final ImageTypeResolver2 INSTANCE = new ImageTypeResolver2();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        return ContentAdapter.RowType.IMAGE;
    }
}

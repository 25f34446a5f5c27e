/*
 * Gives every item the MARKUP row type, without looking at the item or config.
 */
package app.ui.browse;

import app.model.ContentItem;

public final class MarkupTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final MarkupTypeResolver INSTANCE = new MarkupTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        return ContentAdapter.RowType.MARKUP;
    }
}

/*
 * Resolves every item to the CATEGORY row type whatever the item or its config holds; one shared
 * instance serves all calls.
 */
package app.ui.browse;

import app.model.ContentItem;

public final /* synthetic */ class CategoryTypeResolver
        implements ContentAdapter.RowTypeResolver {
    public static final CategoryTypeResolver INSTANCE = new CategoryTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        return ContentAdapter.RowType.CATEGORY;
    }
}

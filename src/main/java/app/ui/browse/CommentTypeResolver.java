/*
 * Resolves every item to the COMMENT row type whatever the item or its config holds; one shared
 * instance serves all calls.
 */
package app.ui.browse;

import app.model.ContentItem;

public final /* synthetic */ class CommentTypeResolver
        implements ContentAdapter.RowTypeResolver {
    public static final CommentTypeResolver INSTANCE = new CommentTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        return ContentAdapter.RowType.COMMENT;
    }
}

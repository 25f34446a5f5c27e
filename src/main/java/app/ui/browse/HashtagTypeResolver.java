/*
 * Gives every item the HASHTAG row type, without looking at the item or config.
 */
package app.ui.browse;

import app.model.ContentItem;

public final class HashtagTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final HashtagTypeResolver INSTANCE = new HashtagTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        return ContentAdapter.RowType.HASHTAG;
    }
}

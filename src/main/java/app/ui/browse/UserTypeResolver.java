/*
 * Picks the user row type from the item's display type. "stats" gives USER_STATS, "header" gives
 * USER_HEADER, and anything else gives USER. Stats is tested first, so an item matching both gets
 * USER_STATS.
 */
package app.ui.browse;

import app.model.ContentItem;

public final class UserTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final UserTypeResolver INSTANCE = new UserTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig config) {
        return contentItem.matchesDisplayType("stats") ?
                ContentAdapter.RowType.USER_STATS :
                contentItem.matchesDisplayType("header") ?
                        ContentAdapter.RowType.USER_HEADER :
                        ContentAdapter.RowType.USER;
    }
}

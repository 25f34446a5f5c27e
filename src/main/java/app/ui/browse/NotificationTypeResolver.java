/*
 * Gives every item the NOTIFICATION row type, whatever the item or config is.
 */
package app.ui.browse;

import app.model.ContentItem;

public final class NotificationTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final NotificationTypeResolver INSTANCE = new NotificationTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        return ContentAdapter.RowType.NOTIFICATION;
    }
}

/*
 * Gives every item the CUE_POLL_CHOICE row type, ignoring both the item and the config.
 */
package app.ui.browse;

import app.model.ContentItem;

public final class CuePollChoiceTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final CuePollChoiceTypeResolver INSTANCE = new CuePollChoiceTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        return ContentAdapter.RowType.CUE_POLL_CHOICE;
    }
}

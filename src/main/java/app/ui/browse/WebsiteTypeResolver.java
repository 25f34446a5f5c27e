/*
 * Maps a website item to its row type from the config's showDetails flag alone; the item itself is
 * ignored, and one shared instance serves every call.
 */
package app.ui.browse;

import app.model.ContentItem;

public final /* synthetic */ class WebsiteTypeResolver
        implements ContentAdapter.RowTypeResolver {
    public static final WebsiteTypeResolver INSTANCE = new WebsiteTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        return itemConfig.showDetails ? ContentAdapter.RowType.WEBSITE_WITH_DETAILS : ContentAdapter.RowType.WEBSITE;
    }
}

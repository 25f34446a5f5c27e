/*
 * Stateless resolver, shared through INSTANCE. It ignores the item and picks the row type from the
 * item config's showDetails flag alone.
 */
package app.ui.browse;

import app.model.ContentItem;

/**
 * Links open a page like websites do, so they get the website rows: the detailed row when details
 * are shown, the plain one otherwise.
 */
public final class LinkTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final LinkTypeResolver INSTANCE = new LinkTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        return itemConfig.showDetails ? ContentAdapter.RowType.WEBSITE_WITH_DETAILS : ContentAdapter.RowType.WEBSITE;
    }
}

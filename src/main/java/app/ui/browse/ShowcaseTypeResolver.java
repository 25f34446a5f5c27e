/*
 * Picks a row type by precedence: a showcase items style gives SHOWCASE, otherwise showDetails
 * gives SIMPLE_WITH_DETAILS, else SIMPLE; the item is ignored.
 */
package app.ui.browse;

import app.model.ContentItem;

public final /* synthetic */ class ShowcaseTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final ShowcaseTypeResolver INSTANCE = new ShowcaseTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        return itemConfig.isShowcase() ? ContentAdapter.RowType.SHOWCASE : itemConfig.showDetails ? ContentAdapter.RowType.SIMPLE_WITH_DETAILS : ContentAdapter.RowType.SIMPLE;
    }
}

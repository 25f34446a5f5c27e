/*
 * Chooses the row type for a news item from the config alone. showDetails true gives
 * NEWS_WITH_DETAILS, and false gives NEWS.
 */
package app.ui.browse;

import app.model.ContentItem;
import app.model.ContentType;

import java.util.Map;

public final class NewsTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final NewsTypeResolver INSTANCE = new NewsTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        Map<ContentType, ContentAdapter.RowTypeResolver> map = ContentAdapter.holderFactories;
        if (appConfig.showDetails) {
            return ContentAdapter.RowType.NEWS_WITH_DETAILS;
        }
        return ContentAdapter.RowType.NEWS;
    }
}

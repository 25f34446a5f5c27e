/*
 * Chooses the row type for a character item. The type depends only on the config's showDetails
 * flag: true gives CHARACTER_WITH_DETAILS, false gives CHARACTER. The item itself is not examined.
 */
package app.ui.browse;

import app.model.ContentItem;
import app.model.ContentType;

import java.util.Map;

public final class CharacterTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final CharacterTypeResolver INSTANCE = new CharacterTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        Map<ContentType, ContentAdapter.RowTypeResolver> map = ContentAdapter.holderFactories;
        if (appConfig.showDetails) {
            return ContentAdapter.RowType.CHARACTER_WITH_DETAILS;
        }
        return ContentAdapter.RowType.CHARACTER;
    }
}

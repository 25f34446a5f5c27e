/*
 * Chooses the row type for a game item from the config alone. showDetails true gives
 * GAME_WITH_DETAILS, and false gives GAME.
 */
package app.ui.browse;

import app.model.ContentItem;
import app.model.ContentType;

import java.util.Map;

public final class GameTypeResolver implements ContentAdapter.RowTypeResolver {
    public static final GameTypeResolver INSTANCE = new GameTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig appConfig) {
        Map<ContentType, ContentAdapter.RowTypeResolver> map = ContentAdapter.holderFactories;
        if (appConfig.showDetails) {
            return ContentAdapter.RowType.GAME_WITH_DETAILS;
        }
        return ContentAdapter.RowType.GAME;
    }
}

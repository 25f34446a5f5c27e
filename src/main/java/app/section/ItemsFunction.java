/*
 * Maps a content item to its link by casting it to NewsItem; any other ContentItem type throws
 * ClassCastException.
 */
package app.section;

import app.model.ContentItem;
import app.model.NewsItem;

import h.a.j0.g_2;

public final class ItemsFunction implements g_2< ContentItem, String > {

    public static final ItemsFunction instance = new ItemsFunction();

    @Override
    public final String apply( final ContentItem target ) {

        return ( (NewsItem) target ).getLink();
    }
}

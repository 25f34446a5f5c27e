/*
 * Maps a content item to true only when it matches neither the VIDEO nor the AUDIO content type.
 */
package app.ui.flow;

import app.model.ContentItem;
import app.model.ContentType;

import h.a.j0.g_2;

public final class NonMediaPredicate implements g_2 {
    public static final NonMediaPredicate instance = new NonMediaPredicate();

    @Override
    public Object apply(Object item) {
        ContentItem content = (ContentItem) item;
        // Example: an item that matches AUDIO gives false; an item that matches neither type gives
        // true.
        return !ContentType.VIDEO.matches(content) && !ContentType.AUDIO.matches(content);
    }
}

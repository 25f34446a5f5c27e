package app.core;

import app.model.ContentItem;
import app.model.Video;

import h.a.j0.g_2;

/**
 * Rx helper mapper to cast a ContentItem to Video
 */

public final class ToVideoItemMapper implements g_2 {
    public static final ToVideoItemMapper INSTANCE = new ToVideoItemMapper();

    /**
     * Cast only; throws ClassCastException when the item is not a Video.
     */
    @Override
    public Object apply(final Object o) {
        return (Video) (ContentItem) o;
    }
}

/*
 * Casts a content item to Video. A non-Video object throws ClassCastException, and null passes
 * through.
 */
package app.ui.flow;

import app.model.ContentItem;
import app.model.Video;

import h.a.j0.g_2;

public final class ContentToVideoMapper implements g_2 {
    public static final ContentToVideoMapper instance = new ContentToVideoMapper();

    @Override
    public Object apply(Object o) {
        return (Video) (ContentItem) o;
    }
}

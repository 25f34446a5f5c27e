/*
 * Ignores its argument and returns the captured item cast to Video; a non-Video item throws
 * ClassCastException when apply runs.
 */
package app.feed.binder.holder;

import app.model.ContentItem;
import app.model.Video;

import h.a.j0.g_2;

public final class VideoCaster implements g_2 {
    public final ContentItem item;

    public VideoCaster(ContentItem item) {
        this.item = item;
    }

    @Override
    public final Object apply(Object given) {
        return (Video) this.item;
    }
}

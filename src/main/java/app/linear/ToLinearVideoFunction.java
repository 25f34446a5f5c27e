/*
 * Casts a content item to Video; an item of another type throws ClassCastException, and null
 * passes through.
 */
package app.linear;

import app.model.ContentItem;
import app.model.Video;

import h.a.j0.g_2;

public final class ToLinearVideoFunction implements g_2<ContentItem, Video> {

    public static final ToLinearVideoFunction INSTANCE = new ToLinearVideoFunction();

    @Override public Video apply(ContentItem contentItem) { return (Video) contentItem; }

}

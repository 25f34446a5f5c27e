/*
 * Casts a ContentItem to Video and throws a ClassCastException for any other item. A null input
 * comes back as null.
 */
package app.core;

import app.model.ContentItem;
import app.model.Video;

import h.a.j0.g_2;

public final class ToVideoItemMapper3 implements g_2 {
    public static final ToVideoItemMapper3 INSTANCE = new ToVideoItemMapper3();

    @Override
    public Object apply(final Object o) {
        return (Video) (ContentItem) o;
    }
}

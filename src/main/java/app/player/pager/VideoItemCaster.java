/*
 * Casts a Visitable to ContentItem for later steps; an input that is not a ContentItem throws
 * ClassCastException.
 */
package app.player.pager;

import app.model.ContentItem;
import app.model.Visitable;

import h.a.j0.g_2;

public final class VideoItemCaster implements g_2 {
    public static final VideoItemCaster INSTANCE = new VideoItemCaster();

    @Override
    public Object apply(Object o) {
        return (ContentItem) ((Visitable)o);
    }
}

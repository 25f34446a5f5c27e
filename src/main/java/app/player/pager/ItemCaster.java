/*
 * Casts a Visitable to ContentItem; any Visitable of another type throws ClassCastException in
 * apply.
 */
package app.player.pager;

import app.model.ContentItem;
import app.model.Visitable;

import h.a.j0.g_2;

public final class ItemCaster implements g_2 {
    public static final ItemCaster INSTANCE = new ItemCaster();

    @Override
    public Object apply(Object o) {
        return (ContentItem) ((Visitable)o);
    }
}

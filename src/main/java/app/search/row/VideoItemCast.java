/*
 * Casts a Menu to SectionDrawer. It pairs with VideoItemPredicate, which tests for the same type
 * first.
 */
package app.search.row;

import app.drawer.Menu;
import app.drawer.SectionDrawer;

import h.a.j0.g_2;

public final class VideoItemCast implements g_2 {

    public static final VideoItemCast instance = new VideoItemCast();

    @Override
    public final Object apply(Object value) {
        Menu menu = (Menu) value;
        return (SectionDrawer) menu;
    }
}

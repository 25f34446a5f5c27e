/*
 * Tests whether a Menu is a SectionDrawer, so that VideoItemCast can safely narrow it. A null
 * value yields false.
 */
package app.search.row;

import app.drawer.Menu;
import app.drawer.SectionDrawer;

import h.a.j0.n_2;

public final class VideoItemPredicate implements n_2 {

    public static final VideoItemPredicate instance = new VideoItemPredicate();

    @Override
    public final boolean test(Object value) {
        Menu menu = (Menu) value;
        return menu instanceof SectionDrawer;
    }
}

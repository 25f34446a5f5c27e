/*
 * Refreshes one drawer item's title and icon alpha for the drawer's current open state, animated
 * or not as fixed at construction.
 */
package app.drawer;

import android.view.View;

import h.a.j0.d_2;

public final class FocusUpdater implements d_2 {

    public final SectionDrawer drawer;
    public final boolean animate;

    public FocusUpdater(SectionDrawer _d, boolean _a) {
        drawer = _d;
        animate = _a;
    }

    @Override
    public final void accept(Object o) {
        drawer.updateItemFocus((View) o, animate);
    }

}

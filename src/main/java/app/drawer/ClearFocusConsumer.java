/*
 * Step applied to each item view when the drawer closes: it drops the view's focus, then refreshes
 * the view's title and icon alpha with animation.
 */
package app.drawer;

import android.view.View;

import h.a.j0.d_2;

public final class ClearFocusConsumer implements d_2 {

    public final SectionDrawer drawer;

    public ClearFocusConsumer(SectionDrawer _d) {
        drawer = _d;
    }

    @Override
    public final void accept(Object v) {
        View view = (View) v;
        view.clearFocus();
        drawer.updateItemFocus(view, true);
    }

}

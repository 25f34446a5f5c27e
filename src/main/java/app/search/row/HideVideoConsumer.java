/*
 * Hides the section drawer in TV mode. It loads the header with 0, where ShowVideoConsumer passes
 * the drawer width, then hides the drawer view.
 */
package app.search.row;

import android.view.View;

import app.drawer.SectionDrawer;

import h.a.j0.d_2;

/**
 * Drawers not in TV mode are left unchanged. The value must be a SectionDrawer.
 */
public final class HideVideoConsumer implements d_2 {

    public static final HideVideoConsumer instance = new HideVideoConsumer();

    @Override
    public final void accept(Object value) {
        SectionDrawer drawer = (SectionDrawer) value;
        if (drawer.tvMode) {
            drawer.loadHeader(0);
            drawer.drawerView.setVisibility(View.GONE);
        }
    }
}

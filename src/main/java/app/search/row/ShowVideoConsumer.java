/*
 * Shows the section drawer in TV mode. It loads the header with the drawer width, where
 * HideVideoConsumer passes 0, then makes the drawer view visible. Drawers not in TV mode are left
 * unchanged.
 */
package app.search.row;

import android.view.View;

import app.drawer.SectionDrawer;

import h.a.j0.d_2;

public final class ShowVideoConsumer implements d_2 {

    public static final ShowVideoConsumer instance = new ShowVideoConsumer();

    @Override
    public final void accept(Object value) {
        SectionDrawer drawer = (SectionDrawer) value;
        if (drawer.tvMode) {
            int width = drawer.drawerWidth;
            drawer.loadHeader(width);
            drawer.drawerView.setVisibility(View.VISIBLE);
        }
    }
}

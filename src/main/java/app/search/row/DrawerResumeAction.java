/*
 * Callback run as the search screen appears. Its argument must be the section drawer, and it
 * collapses an open side menu. The boolean that the check returns is ignored.
 */
package app.search.row;

import app.drawer.SectionDrawer;

import h.a.j0.d_2;

/**
 * The search screen shows: an open side menu is collapsed, so the search field and the rows take
 * the remote's focus.
 */
public final class DrawerResumeAction implements d_2 {

    public static final DrawerResumeAction INSTANCE = new DrawerResumeAction();

    @Override
    public final void accept(Object drawer) {
        // isMenuOpen closes an open drawer.
        ((SectionDrawer) drawer).isMenuOpen();
    }
}

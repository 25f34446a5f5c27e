/*
 * Callback run when the search screen is left. Its argument must be the section drawer, and it
 * makes the menu strip visible again.
 */
package app.search.row;

import app.drawer.SectionDrawer;

import h.a.j0.d_2;

/**
 * Leaving the search screen: the side menu's strip is shown again.
 */
public final class DrawerPauseAction implements d_2 {

    public static final DrawerPauseAction INSTANCE = new DrawerPauseAction();

    @Override
    public final void accept(Object drawer) {
        ((SectionDrawer) drawer).showMenu();
    }
}

/*
 * Looks up a view by id in the drawer's current activity, returning null while the drawer has no
 * activity.
 */
package app.drawer;

import h.a.j0.i_2;

public final class ActivityViewFinder implements i_2 {

    public final SectionDrawer drawer;

    public ActivityViewFinder(SectionDrawer _d) {
        drawer = _d;
    }

    @Override
    public final Object a(int vid) {
        return drawer.activity != null ? drawer.activity.findViewById(vid) : null;
    }

}

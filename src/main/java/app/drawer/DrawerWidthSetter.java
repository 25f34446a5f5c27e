/*
 * Sets the start margin of each view it receives to one fixed pixel width, such as the width that
 * loadHeader passes.
 */
package app.drawer;

import android.view.View;

import app.ui.helpers.ViewUtils2;

import h.a.j0.d_2;

public final class DrawerWidthSetter implements d_2 {

    public final int width;

    public DrawerWidthSetter(int _w) {
        width = _w;
    }

    @Override
    public final void accept(Object v) {
        ViewUtils2.setStartMargin((View) v, width);
    }

}

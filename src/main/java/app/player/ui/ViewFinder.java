/*
 * Wraps one view; a(id) returns the view with that id, found through findViewById, as an Object.
 */
package app.player.ui;

import android.view.View;

public final class ViewFinder implements h.a.j0.i_2 {

    public final View view;

    public ViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object a(int id) {
        View view = this.view;
        return view.findViewById(id);
    }
}

/*
 * Callback whose argument must be the main activity. It asks the activity to pop back to the
 * section screen.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

/**
 * Closes every screen pushed over the current section.
 */
public final class ClearBackStackAction implements d_2 {
    public static final ClearBackStackAction instance = new ClearBackStackAction();

    @Override
    public final void accept(Object o) {
        ((CODESMainActivity) o).popToSection();
    }
}

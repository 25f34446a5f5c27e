/*
 * On accept, pops the TVMenuFragment section from the main activity passed in.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class TVMenuHandler implements d_2 {
    public static final TVMenuHandler instance = new TVMenuHandler();

    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity) obj).popSectionFragment("TVMenuFragment");
    }
}

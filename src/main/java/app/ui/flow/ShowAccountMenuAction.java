/*
 * Callback whose argument must be the main activity. It always opens the activity's menu, with no
 * TV check and no toggle.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

/**
 * Opens the activity's side menu, which holds the account row (profile, login or logout).
 */
public final class ShowAccountMenuAction implements d_2 {
    public static final ShowAccountMenuAction instance = new ShowAccountMenuAction();

    @Override
    public final void accept(Object o) {
        ((CODESMainActivity) o).menu.openMenu();
    }
}

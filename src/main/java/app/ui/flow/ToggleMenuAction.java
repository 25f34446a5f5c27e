/*
 * Callback given the main activity that toggles a menu, choosing the menu by device type.
 */
package app.ui.flow;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

/**
 * Opens the activity's side menu, or closes it when it is open; on a TV the TV menu.
 */
public final class ToggleMenuAction implements d_2 {
    public static final ToggleMenuAction instance = new ToggleMenuAction();

    @Override
    public final void accept(Object o) {
        CODESMainActivity activity = (CODESMainActivity) o;
        // TV devices toggle the TV menu and return, so the activity's phone menu is never touched
        // there.
        if (App.instance.component.getDeviceConfig().isTv()) {
            activity.toggleTvMenu();
            return;
        }
        // isMenuOpen closes an open menu and reports that it did.
        if (!activity.menu.isMenuOpen()) {
            activity.menu.openMenu();
        }
    }
}

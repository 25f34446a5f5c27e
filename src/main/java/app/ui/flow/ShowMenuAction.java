/*
 * Shows the main activity's jump dialog when accepted; INSTANCE and instance are the same shared
 * object.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class ShowMenuAction implements d_2 {
    public static final ShowMenuAction INSTANCE = new ShowMenuAction();

    @Override
    public final void accept(Object o) {
        ((CODESMainActivity) o).showJumpDialog();
    }

    public static final ShowMenuAction instance = INSTANCE;
}

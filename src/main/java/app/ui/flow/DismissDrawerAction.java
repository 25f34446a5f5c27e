/*
 * Closes the main activity's content manager when accepted; INSTANCE and instance refer to the
 * same shared, stateless object.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class DismissDrawerAction implements d_2 {
    public static final DismissDrawerAction INSTANCE = new DismissDrawerAction();

    @Override
    public final void accept(Object o) {
        ((CODESMainActivity) o).getContentManager().close();
    }

    public static final DismissDrawerAction instance = INSTANCE;
}

/*
 * Maps the main activity to its localized upgrade_to_premium string; INSTANCE and instance point
 * to the same shared object.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import h.a.j0.g_2;

public final class UpgradeTextMapper implements g_2 {
    public static final UpgradeTextMapper INSTANCE = new UpgradeTextMapper();

    @Override
    public final Object apply(Object o) {
        return ((CODESMainActivity) o).getString(R.string.upgrade_to_premium);
    }

    public static final UpgradeTextMapper instance = INSTANCE;
}

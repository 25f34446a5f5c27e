/*
 * Maps the main activity it receives to its localized app_name string; any other input throws
 * ClassCastException.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import h.a.j0.g_2;

public final class AppNameMapper implements g_2 {
    public static final AppNameMapper instance = new AppNameMapper();

    @Override
    public Object apply(Object o) {
        return ((CODESMainActivity) o).getString(R.string.app_name);
    }
}

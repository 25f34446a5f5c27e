/*
 * Maps a ThemeStyle to the app background it produces for the application context of the activity
 * given at construction.
 */
package app.ui.flow;

import android.app.Activity;

import com.prinorix.ui.CODESMainActivity;

import app.config.ThemeStyle;

import h.a.j0.g_2;

public final class AppBackgroundMapper implements g_2 {
    public final CODESMainActivity activity;

    public AppBackgroundMapper(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object o) {
        Activity activity = this.activity;
        // Any input other than a ThemeStyle fails here with a ClassCastException.
        return ((ThemeStyle) o).getAppBackground(activity.getApplicationContext());
    }
}

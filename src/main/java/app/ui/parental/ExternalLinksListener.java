/*
 * Saves the external-links toggle as "YES" or "NO" under "enable_external" through FavoriteHelper;
 * one shared INSTANCE serves every screen.
 */
package app.ui.parental;

import android.widget.CompoundButton;

import app.ui.helpers.FavoriteHelper;

public final class ExternalLinksListener implements CompoundButton.OnCheckedChangeListener {
    public static final ExternalLinksListener INSTANCE = new ExternalLinksListener();

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        FavoriteHelper.putString("enable_external", isChecked ? "YES" : "NO");
    }
}

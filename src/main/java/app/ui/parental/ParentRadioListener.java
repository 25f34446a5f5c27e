/*
 * Saves the radio toggle as "YES" or "NO" under "disabled_radio", the key
 * ParentControlsBaseFragment reads back with a "YES" default.
 */
package app.ui.parental;

import android.widget.CompoundButton;

import app.ui.helpers.FavoriteHelper;

public final class ParentRadioListener implements CompoundButton.OnCheckedChangeListener {
    public static final ParentRadioListener INSTANCE = new ParentRadioListener();

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        FavoriteHelper.putString("disabled_radio", isChecked ? "YES" : "NO");
    }
}

/*
 * Saves the preschool lock toggle as "YES" or "NO" under "preschoolLock";
 * ParentControlsBaseFragment checks the toggle only for an exact "YES".
 */
package app.ui.parental;

import android.widget.CompoundButton;

import app.ui.helpers.FavoriteHelper;

public final class PreschoolLockListener implements CompoundButton.OnCheckedChangeListener {
    public static final PreschoolLockListener INSTANCE = new PreschoolLockListener();

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        FavoriteHelper.putString("preschoolLock", isChecked ? "YES" : "NO");
    }
}

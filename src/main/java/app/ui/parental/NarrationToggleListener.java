/*
 * Saves the narration toggle as "YES" or "NO" under "p_disable_narration", the same key
 * ParentControlsBaseFragment reads to restore the toggle's state.
 */
package app.ui.parental;

import android.widget.CompoundButton;

import app.ui.helpers.FavoriteHelper;

public final class NarrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final NarrationToggleListener INSTANCE = new NarrationToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        FavoriteHelper.putString("p_disable_narration", isChecked ? "YES" : "NO");
    }
}

/*
 * Saves the cellular resolution cap toggle as a boolean under
 * "param_video_resolution_cellular_max_enabled", which ParentControlsFragment reads with a default
 * of false.
 */
package app.ui.parental;

import android.widget.CompoundButton;

import app.ui.helpers.FavoriteHelper;

public final class VideoResolutionListener implements CompoundButton.OnCheckedChangeListener {
    public static final VideoResolutionListener INSTANCE = new VideoResolutionListener();

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        FavoriteHelper.putBoolean("param_video_resolution_cellular_max_enabled", isChecked);
    }


}

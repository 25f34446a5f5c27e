/*
 * Follows the toggle's checked state rather than the player's own, so toggle and player stay in
 * step only as long as nothing else pauses the video.
 */
package app.ads.fragment;

import android.widget.CompoundButton;

/**
 * The pause toggle of a video ad: checked pauses the ad video, unchecked plays it on.
 */
public final class PauseCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AdVideoFragment fragment;

    public PauseCheckListener(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AdVideoFragment fragment = this.fragment;
        // Before the video view exists, a toggle change does nothing.
        if (fragment.videoView == null) {
            return;
        }
        if (isChecked) {
            fragment.videoView.pause();
        } else {
            fragment.videoView.start();
        }
    }
}

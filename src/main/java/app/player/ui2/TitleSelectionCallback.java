/*
 * Forwards the selected string to the controls listener's selectAudioTrack. The result must be
 * non-null and the listener a VideoHelper, because both are used without checks.
 */
package app.player.ui2;

import app.playback.video.VideoHelper;
import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;

/**
 * Passes the selected value to the controls listener.
 */
public final class TitleSelectionCallback implements ResultCallback {

    public final VideoControlsView controls;

    public TitleSelectionCallback(VideoControlsView controls) {
        this.controls = controls;
    }

    @Override
    public final void onResult(KeyedValue s) {
        ((VideoHelper) controls.controlsListener).selectAudioTrack((String) s.value);
    }
}

package app.player.ui2;

import app.playback.video.VideoHelper;
import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;

/**
 * Passes the selected value to the controls listener with the flag off.
 */
public final class BooleanSelectionCallback implements ResultCallback {

    public final VideoControlsView controls;

    public BooleanSelectionCallback(VideoControlsView controlsView) {
        this.controls = controlsView;
    }

    @Override
    public final void onResult(KeyedValue keyedValue) {
        ((VideoHelper) controls.controlsListener).enableCaptions((String) keyedValue.value, Boolean.FALSE);
    }
}

package app.player.ui2;

import app.player.watch.WatchController;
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
        ((WatchController) controls.controlsListener).selectAudioTrack((String) s.value);
    }
}

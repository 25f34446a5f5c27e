/*
 * Routes a menu result to one of two dialogs on the controls view: "captions" opens the captions
 * dialog and "audio" opens the audio track dialog.
 */
package app.player.ui2;

import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;

/**
 * Captions and audio.
 */
public final class CaptionsAudioCallback implements ResultCallback {

    public final VideoControlsView controls;

    public CaptionsAudioCallback(VideoControlsView controls) {
        this.controls = controls;
    }

    @Override
    public final void onResult(KeyedValue keyedValue) {
        VideoControlsView controls = this.controls;
        if (keyedValue != null && keyedValue.value != null) {
            // Any other value, and a null result or value, falls through without action.
            switch ((String) keyedValue.value) {
                case "captions":
                    controls.showCaptionsDialog();
                    break;

                case "audio":
                    controls.showAudioTrackDialog();
                    break;
            }
        }

    }
}

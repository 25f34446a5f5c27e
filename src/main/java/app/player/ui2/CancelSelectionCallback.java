/*
 * Turns a picker result into a maximum-resolution change on the controls view. A null result or
 * null value does nothing, and the value "cancel" is ignored; any other string is applied with the
 * flag true.
 */
package app.player.ui2;

import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;

/**
 * Applies the selected resolution unless the selection was cancelled.
 */
public final class CancelSelectionCallback implements ResultCallback {

    public final VideoControlsView controls;

    public CancelSelectionCallback(VideoControlsView controls) {
        this.controls = controls;
    }

    @Override
    public final void onResult(KeyedValue keyedValue) {
        VideoControlsView controls = this.controls;
        if (keyedValue != null && keyedValue.value != null) {
            if (!"cancel".equals(keyedValue.value)) {
                controls.applyMaxResolution((String) keyedValue.value, true);
            }
        }
    }
}

/*
 * Dialog button listener that cancels the dialog and then calls onStarted on the callback.
 */
package app.ui.helpers;

import android.content.DialogInterface;

/**
 * Cancel button of a text input dialog: closes the dialog and tells the callback, through
 * onStarted, that no text was given.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final StatusCallback callback;

    public CancelDialogListener(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancelling rather than dismissing also runs any cancel listener set on the dialog,
        // before the callback is told.
        dialogInterface.cancel();
        callback.onStarted();
    }
}

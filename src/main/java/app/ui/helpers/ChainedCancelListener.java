/*
 * Runs an optional wrapped button listener first and then cancels the dialog, so the wrapped code
 * still sees the dialog before it closes.
 */
package app.ui.helpers;

import android.content.DialogInterface;

public final class ChainedCancelListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    public ChainedCancelListener(DialogInterface.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null listener is allowed, and the dialog is still cancelled below.
        if (this.listener != null) {
            this.listener.onClick(dialogInterface, i);
        }
        dialogInterface.cancel();
    }
}

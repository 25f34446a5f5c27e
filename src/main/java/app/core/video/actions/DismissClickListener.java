/*
 * Dialog button listener that dismisses whichever dialog it belongs to.
 */
package app.core.video.actions;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog (cancel).
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Keeps no state, so one shared instance serves every dialog.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

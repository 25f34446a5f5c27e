/*
 * Dialog listener that only dismisses the alert it belongs to.
 */
package app.core.video.actions;

import android.content.DialogInterface;

/**
 * The "ok" button of the save-failed alert: closes the alert.
 */
public final class SaveErrorClickListener implements DialogInterface.OnClickListener {
    /**
     * Keeps no state, so one shared instance serves every alert.
     */
    public static final SaveErrorClickListener INSTANCE = new SaveErrorClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package f.f.dialogs;

import android.content.DialogInterface;

/**
 * Listener for the "No" button of the stop-casting dialog - only cancels the dialog
 *
 * @see DialogInterface.OnClickListener
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    /**
     * Only cancels the dialog; the local read of NOT_SET has no effect.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int notSet = CastDialogFragment.NOT_SET;
        dialog.cancel();
    }
}

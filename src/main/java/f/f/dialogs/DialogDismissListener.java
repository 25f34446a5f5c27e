/*
 * Attached to the controller's connect dialog in setupDialogs. Any dismissal of that dialog,
 * whether by button, back or code, makes the controller stop discovery.
 */
package f.f.dialogs;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CastDialogFragment fragment;

    public DialogDismissListener(CastDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.castController.stopDiscovery();
    }
}

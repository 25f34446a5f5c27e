/*
 * Cancel handler of the pairing code dialog. It opens the controller's device picker, then reruns
 * the fragment's toggle, which either prompts to stop casting or reopens the connect dialog.
 */
package f.f.dialogs;

import android.content.DialogInterface;

public final class StopCastClickListener implements DialogInterface.OnClickListener {
    public final CastDialogFragment fragment;

    public StopCastClickListener(CastDialogFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        CastDialogFragment fragment = this.fragment;
        fragment.castController.showDevicePicker();
        fragment.onCastButtonClicked();
    }
}

package f.f.dialogs;

import android.content.DialogInterface;

/**
 * Cancel listener of the TV pairing dialog: shows the device picker and toggles casting again
 *
 * @see DialogInterface.OnClickListener
 */
public final class RetryCastClickListener implements DialogInterface.OnClickListener {
    public final CastDialogFragment fragment;

    public RetryCastClickListener(CastDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the device picker, then reruns the click flow; if casting is available this opens the
     * stop-casting confirmation.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        CastDialogFragment fragment = this.fragment;
        fragment.castController.showDevicePicker();
        fragment.onCastButtonClicked();
    }
}

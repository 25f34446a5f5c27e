/*
 * OK handler of the pairing code dialog. It holds the fragment and the number-only EditText shown
 * in that dialog, and forwards the entered code to the controller.
 */
package f.f.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

public final class PairingCodeClickListener implements DialogInterface.OnClickListener {
    public final CastDialogFragment fragment;
    public final EditText pairingCodeInput;

    public PairingCodeClickListener(CastDialogFragment fragment, EditText pairingCodeInput) {
        this.fragment = fragment;
        this.pairingCodeInput = pairingCodeInput;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CastDialogFragment fragment = this.fragment;
        EditText pairingCodeInput = this.pairingCodeInput;
        // Only surrounding whitespace is removed. Whatever remains, even nothing, goes to
        // setSessionName unchecked.
        String code = pairingCodeInput.getText().toString().trim();
        fragment.castController.setSessionName(code);
    }
}

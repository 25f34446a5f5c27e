/*
 * Passes the field's current text to onFinished when the button is pressed.
 */
package app.ui.helpers;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK button of a text input dialog: hands the typed text to the callback.
 */
public final class ContinueClickListener implements DialogInterface.OnClickListener {
    public final StatusCallback callback;
    public final EditText editText;

    public ContinueClickListener(StatusCallback callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The text is passed as typed, empty included; it is not checked here.
        callback.onFinished(editText.getText().toString());
    }
}

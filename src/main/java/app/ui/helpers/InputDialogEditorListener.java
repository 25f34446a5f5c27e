/*
 * Editor action listener for the dialog's text field: on the Done action it reports the text to
 * onFinished and dismisses the dialog, and it leaves every other action to the field's default
 * handling.
 */
package app.ui.helpers;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The Done key of a text input dialog's field counts as OK: the typed text goes to the callback
 * and the dialog closes.
 */
public final class InputDialogEditorListener implements TextView.OnEditorActionListener {
    public final StatusCallback callback;
    public final EditText editText;
    public final DialogInterface dialog;

    public InputDialogEditorListener(StatusCallback callback, EditText editText, DialogInterface dialog) {
        this.callback = callback;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false lets the field run its normal behaviour for other actions, such as Next.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // The callback hears the text before the dialog closes; returning true marks the action as
        // consumed.
        callback.onFinished(editText.getText().toString());
        dialog.dismiss();
        return true;
    }
}

/*
 * Treats the keyboard's done or go action, or a hardware Enter key-down, as a request for the link
 * preview, then hides the keyboard.
 */
package app.columns;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.helpers.ViewUtils;

/**
 * The keyboard's action key in the link field ("done", "go" or Enter) asks for the link's preview
 * and hides the keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final CreateContentFragment fragment;

    public EditorActionListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the key-down half of Enter counts, so a single press does not ask twice; a
        // soft-keyboard action arrives with a null event.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE
                || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO || enter) {
            fragment.generateLinkPreview();
            ViewUtils.hideKeyboard(view);
            // Returning true consumes the action.
            return true;
        }
        // Any other action returns false so the default handling still runs.
        return false;
    }
}

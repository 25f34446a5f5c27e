/*
 * Editor listener for the comment field. It posts through the fragment and consumes the event when
 * the action matches.
 */
package app.social.detail;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's action key in the comment field ("send", "done" or Enter) posts the comment.
 */
public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    public final CommentsFragment fragment;

    public CommentEditorActionListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the key-down of Enter counts, so the key-up of the same press does not post a
        // second time. The event is null for actions that come from the soft keyboard.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || enter) {
            fragment.postComment();
            return true;
        }
        // Returning false lets the field handle other actions itself, such as next.
        return false;
    }
}

/*
 * Handles the done action of a text field by hiding the keyboard and then clearing the field's
 * focus.
 */
package app.core.video.actions;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinorix.videorecording.ui.VideoPreviewActivity;

import app.ui.helpers.ViewUtils;

/**
 * The keyboard's "done" key in the video's name or description field closes the keyboard.
 */
public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final VideoPreviewActivity activity;

    public EditorDoneListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed. Other actions return false, so the field's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(view);
            // Done after hiding the keyboard, so no field stays focused once the keyboard is gone.
            view.clearFocus();
            return true;
        }
        return false;
    }
}

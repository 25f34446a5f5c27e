/*
 * Runnable that shows the save-error alert, with its title and message strings, when writing to
 * storage was refused.
 */
package app.core.video.actions;

import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

import app.config.UiHelper;

/**
 * Writing to storage was refused, so the video cannot be saved: the save error is shown.
 */
public final class SaveDeniedAction implements Runnable {
    public final VideoPreviewActivity activity;

    public SaveDeniedAction(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only informs the user. No save is attempted and nothing on the activity changes.
        UiHelper.showAlertDialog(activity, R.string.preview_save_error_text, R.string.preview_save_error_message);
    }
}

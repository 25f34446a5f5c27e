/*
 * Runs once writing to storage is allowed. It shows a blocking spinner dialog, stores it on the
 * activity, then starts the save task with the video path and a cleaned name.
 */
package app.core.video.actions;

import android.app.ProgressDialog;

import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

/**
 * Saves the recorded video to the device once writing to storage is allowed: a progress dialog
 * shows while SaveVideoTask copies the file under the typed name (the time when none is typed).
 */
public final class SaveGrantedAction implements Runnable {
    public final VideoPreviewActivity activity;

    public SaveGrantedAction(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPreviewActivity activity = this.activity;
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(R.string.please_wait);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user can't dismiss it while the copy runs.
        dialog.setCancelable(false);
        dialog.show();
        // Kept on the activity so it can be closed later, when the save ends.
        activity.saveDialog = dialog;
        // Invalid characters are removed first, then surrounding spaces are trimmed, so a name
        // made only of these ends up with no characters.
        String name = FilenameInputFilter.strip(activity.nameInput.getText()).trim();
        new VideoPreviewActivity.SaveVideoTask(activity).execute(activity.videoPath, name);
    }
}

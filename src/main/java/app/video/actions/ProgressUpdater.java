/*
 * Runnable that sets the activity's upload dialog to a progress value fixed at construction, so
 * each update can be scheduled as its own task.
 */
package app.video.actions;

import com.prinorix.videorecording.ui.VideoPreviewActivity;

public final class ProgressUpdater implements Runnable {
    public final VideoPreviewActivity activity;
    public final int progress;

    public ProgressUpdater(VideoPreviewActivity activity1, int progress1) {
        activity = activity1;
        progress = progress1;
    }

    @Override
    public void run() {
        activity.uploadDialog.setProgress(progress);
    }
}

/*
 * Turns byte counts from the multipart upload into a percentage and posts each one to the main
 * thread as a ProgressUpdater for the upload dialog.
 */
package app.core.video.actions;

import com.prinorix.videorecording.ui.VideoPreviewActivity;

import app.api.request.call.MultipartBuilder;
import app.video.actions.ProgressUpdater;

/**
 * Shows how much of the video has been sent, as a percentage in the upload dialog; the counts
 * arrive on the upload thread and are shown on the main thread.
 */
public final class UploadProgressListener implements MultipartBuilder.ProgressListener {
    public final VideoPreviewActivity activity;

    public UploadProgressListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long bytesWritten, long totalBytes) {
        // Skipped when the total is not positive, which also avoids dividing by zero, or when
        // there is no upload dialog.
        if (totalBytes <= 0 || activity.uploadDialog == null) {
            return;
        }
        // Multiplying before dividing in long arithmetic keeps precision: 3,500 of 7,000 bytes
        // gives 50, whereas dividing first would give 0.
        int percent = (int) (bytesWritten * 100 / totalBytes);
        // Each call posts a new ProgressUpdater carrying that percentage.
        activity.runOnUiThread(new ProgressUpdater(activity, percent));
    }
}

/*
 * Handles the answer to the video upload. The upload dialog closes in every case. On success, a
 * non-empty server message is toasted and the activity finishes with RESULT_OK; on failure,
 * uploadStarted is cleared and an alert is shown.
 */
package app.core.video.actions;

import android.app.Activity;
import android.widget.Toast;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.config.UiHelper;

import timber.log.Timber;

/**
 * Answer to the video upload: on success the answer's message shows and the preview closes with
 * RESULT_OK; a failed upload is reported and the preview stays, so the user can try again.
 */
public final class UploadResultCallback implements DataCallback {
    public final VideoPreviewActivity activity;

    public UploadResultCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DataResponse response) {
        VideoPreviewActivity activity = this.activity;
        // Closed first, so it goes away on both success and failure.
        if (activity.uploadDialog != null) {
            activity.uploadDialog.dismiss();
        }
        try {
            // A DataRequestException anywhere in this block skips the toast, the result and the
            // finish.
            String message = response.getData().getMessage();
            Timber.d("Video uploaded", new Object[0]);
            // The server's word on the upload outlasts the preview, which closes now.
            if (message != null && !message.isEmpty()) {
                UiHelper.showToast(activity, message, Toast.LENGTH_LONG);
            }
            // Set before finish so the caller sees RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (DataRequestException e) {
            Timber.d(e);
            // Cleared so the upload can be started again from the preview, which stays open.
            activity.uploadStarted = false;
            // The alert is skipped if the activity is already finishing.
            if (!activity.isFinishing()) {
                UiHelper.showAlertDialog(activity, R.string.data_error_title, R.string.request_failed);
            }
        }
    }
}

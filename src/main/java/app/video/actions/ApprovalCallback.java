/*
 * Handles the reply to the form post made by EmailSubmitListener: if the activity is still alive,
 * a response that passes check shows the approval-email-sent dialog, while a DataRequestException
 * is only logged.
 */
package app.video.actions;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.UiHelper;

import timber.log.Timber;

public final class ApprovalCallback implements ProfileCallback {
    public final VideoPreviewActivity activity;

    public ApprovalCallback(VideoPreviewActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Stops a dialog from being shown on an activity that is finishing or already destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                apiResponse.check();
                UiHelper.showAlertDialog(activity, R.string.hey, R.string.approval_email_sent);
            } catch (DataRequestException error) {
                Timber.d(error);
            }
        }
    }
}

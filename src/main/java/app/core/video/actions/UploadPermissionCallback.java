/*
 * Handles the answer to the upload permission check. An allowed answer starts the upload; anything
 * else opens the parent approval dialog. A failed request shows a network error alert.
 */
package app.core.video.actions;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.FormResponse;
import app.config.UiHelper;

import timber.log.Timber;

/**
 * Answer to "may this user upload a video": an allowed user's video is uploaded; otherwise a
 * parent has to approve first, through the form the answer carries.
 */
public final class UploadPermissionCallback implements ProfileCallback {
    public final VideoPreviewActivity activity;

    public UploadPermissionCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        VideoPreviewActivity activity = this.activity;
        // A finishing activity gets neither an upload nor a dialog.
        if (activity.isFinishing()) {
            return;
        }
        try {
            FormResponse response = (FormResponse) apiResponse.getData();
            // A missing answer counts as not allowed, and the approval dialog then gets a null
            // form.
            if (response != null && response.isAllowed()) {
                activity.uploadVideo();
            } else {
                activity.showParentApprovalDialog(response != null ? response.getForm() : null);
            }
        } catch (DataRequestException e) {
            Timber.d(e);
            // A failed request only shows this alert; nothing is uploaded and no approval is asked
            // for.
            UiHelper.showAlertDialog(activity, R.string.data_error_title, R.string.network_problems);
        }
    }
}

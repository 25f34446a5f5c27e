/*
 * Handles the server's answer to a rendition post. The upload dialog closes in every case. On
 * success, the first created item is posted on the event bus and the activity finishes with
 * RESULT_OK; on failure, uploadStarted is cleared and a toast is shown.
 */
package app.core.video.actions;

import android.app.Activity;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.analytics.FlurryTracker;
import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.config.UiHelper;
import app.events.PostCreatedEvent;
import app.model.ContentItem;

import timber.log.Timber;

/**
 * Answer to posting a recorded rendition: the new post is announced and the preview closes with
 * RESULT_OK; a failed post is reported and may be sent again.
 */
public final class PostCreatedCallback implements DataCallback {
    public final VideoPreviewActivity activity;

    public PostCreatedCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DataResponse response) {
        VideoPreviewActivity activity = this.activity;
        // Dismissed before the result is read, so it never stays up on success or failure.
        if (activity.uploadDialog != null) {
            activity.uploadDialog.dismiss();
        }
        try {
            // A DataRequestException anywhere in this block skips the rest, so no event, result or
            // finish happens on failure.
            List objects = ((PagedResponse) response.getResult()).getObjects();
            Timber.d("Rendition post created", new Object[0]);
            ((FlurryTracker) App.instance.component.getTracker()).logEventWithParam(R.string.event_post_completed, "type", "video");
            // Only the first item is announced. An empty list still counts as success and closes
            // the preview.
            if (!objects.isEmpty()) {
                EventBus.getDefault().post(new PostCreatedEvent(true, (ContentItem) objects.get(0)));
            }
            // Set before finish so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (DataRequestException e) {
            Timber.d(e);
            // The send button may be used again.
            activity.uploadStarted = false;
            // The activity stays open, so the user can send again.
            UiHelper.showShortToast(activity, R.string.post_failed);
        }
    }
}

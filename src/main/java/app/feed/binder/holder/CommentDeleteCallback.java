/*
 * Handles the server reply to a comment delete started by CommentItemView. On success it records
 * the deletion in analytics, removes the comment activity metric, posts a CommentChangedEvent for
 * the parent comment and hides the row. On failure it logs the error and shows a toast. The
 * progress indicator is hidden in every case through the finally block.
 */
package app.feed.binder.holder;

import android.content.Context;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import org.greenrobot.eventbus.EventBus;

import app.analytics.FlurryTrackerApi;
import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.events.CommentChangedEvent;
import feed.item.CommentItem;

import timber.log.Timber;

public final class CommentDeleteCallback implements ProfileCallback {
    public final CommentItemView commentItem;
    public final CommentItem comment;

    public CommentDeleteCallback(CommentItemView commentItem, CommentItem comment) {
        this.commentItem = commentItem;
        this.comment = comment;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        try {
            // A failed reply throws DataRequestException here, which skips every success step
            // below.
            response.throwIfFailed();
            App.instance.component.getTracker().trackEvent(R.string.event_social_comment_deleted);
            FlurryTrackerApi tracker = App.instance.component.getTracker();
            Context context = commentItem.itemView.getContext();
            RemoteConfigManager.ActivityType type = RemoteConfigManager.ActivityType.COMMENT;
            ((app.analytics.FlurryTracker) tracker).removeMetric(context, type);
            EventBus.getDefault().post(new CommentChangedEvent(comment.getParentId(), false));
            commentItem.hideItem(comment);

        } catch (DataRequestException e) {
            Timber.e(e);
            UiHelper.showShortToast(commentItem.itemView.getContext(), R.string.comment_delete_failed);
        } finally {
            commentItem.hideProgress();
        }
    }
}

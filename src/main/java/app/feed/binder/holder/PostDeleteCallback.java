/*
 * Handles the reply to a post delete made for a PostViewHolder. On success it updates the user
 * session, tracks the deletion, removes the post activity metric and hides the row. A
 * DataRequestException is logged and shown as a delete-failed toast. The progress indicator is
 * hidden in the finally block in every case.
 */
package app.feed.binder.holder;

import android.content.Context;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.analytics.FlurryTrackerApi;
import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import feed.item.CommentItem;
import app.subscription.UserSessionHolder;

import timber.log.Timber;

public final class PostDeleteCallback implements ProfileCallback {
    public final PostViewHolder postItem;
    public final CommentItem post;

    public PostDeleteCallback(PostViewHolder postItem, CommentItem post) {
        this.postItem = postItem;
        this.post = post;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        try {
            // A failed reply throws here, before any session, tracking or UI change is made.
            response.throwIfFailed();
            UserSessionHolder.instance.markDisliked();
            App.instance.component.getTracker().trackEvent(R.string.event_social_post_deleted);
            FlurryTrackerApi tracker = App.instance.component.getTracker();
            Context context = postItem.itemView.getContext();
            RemoteConfigManager.ActivityType type = RemoteConfigManager.ActivityType.POST;
            ((app.analytics.FlurryTracker) tracker).removeMetric(context, type);
            // Unlike comment deletion, no CommentChangedEvent is posted for a deleted post.
            postItem.hideItem(post);

        } catch (DataRequestException e) {
            Timber.e(e);
            UiHelper.showShortToast(postItem.itemView.getContext(), R.string.post_delete_failed);
        } finally {
            postItem.hideProgress();
        }
    }
}

/*
 * Finishes a comment submission from CommentsFragment: on success it clears the input, records
 * analytics and broadcasts the new comment over EventBus, and on failure it shows a toast. The
 * loading indicator is hidden in both cases.
 */
package app.social.detail;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.core.RemoteConfigManager;
import app.config.UiHelper;
import app.core.events.ContentChangedEvent;
import app.events.CommentChangedEvent;
import feed.item.CommentItem;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public final class CommentPostCallback implements DataCallback {
    public final CommentsFragment fragment;

    public CommentPostCallback(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(DataResponse response) {
        CommentsFragment commentsFragment = fragment;
        int pageLimit = CommentsFragment.DEFAULT_ID;
        Objects.requireNonNull(commentsFragment);
        try {
            // The result is read first, so a failed request throws before the input is cleared and
            // the typed comment stays in the field for another try.
            List list = ((PagedResponse) response.getResult()).getItems();
            Timber.d("Comment added", new Object[0]);
            commentsFragment.commentEditText.setText("");
            ((FlurryTracker) App.instance.component.getTracker()).logEvent(R.string.event_comment_posted);
            ((FlurryTracker) App.instance.component.getTracker()).reportMetric(commentsFragment.getActivity(), RemoteConfigManager.ActivityType.COMMENT);
            // Both events need the created CommentItem, so an empty item list posts neither,
            // though the input has already been cleared.
            if (!list.isEmpty()) {
                CommentItem item = (CommentItem) list.get(0);
                EventBus.getDefault().post(new ContentChangedEvent(true, item));
                // The second event is keyed by the parent post's getPrimaryOrId, marking that
                // post's comments as changed.
                EventBus.getDefault().post(new CommentChangedEvent(commentsFragment.post.getPrimaryOrId(), true));
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
            UiHelper.showShortToast(commentsFragment.getContext(), R.string.comment_failed);
        } finally {
            // In finally, so the spinner goes away on success, on DataRequestException and on any
            // other exception thrown above.
            commentsFragment.hideLoading();
        }
    }
}

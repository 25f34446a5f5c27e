/*
 * Handles the reply to a comment report started by CommentItemView. On success it tracks the
 * report, posts a CommentChangedEvent for the parent and hides the row. A DataRequestException is
 * logged and shown as a report-failed toast. Progress is hidden in the finally block whatever the
 * outcome.
 */
package app.feed.binder.holder;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.UiHelper;
import app.events.CommentChangedEvent;
import feed.item.CommentItem;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public final class CommentReportCallback implements ProfileCallback {
    public final CommentItemView commentItem;
    public final CommentItem comment;

    public CommentReportCallback(CommentItemView commentItem, CommentItem comment) {
        this.commentItem = commentItem;
        this.comment = comment;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        try {
            // A failed reply throws here, which skips the tracking, the event and the hiding.
            response.throwIfFailed();
            App.instance.component.getTracker().trackEvent(R.string.event_social_comment_reported);
            EventBus.getDefault().post(new CommentChangedEvent(comment.getParentId(), false));
            commentItem.hideItem(comment);

        } catch (DataRequestException e) {
            Timber.e(e);
            UiHelper.showShortToast(commentItem.itemView.getContext(), R.string.comment_report_failed);
        } finally {
            commentItem.hideProgress();
        }
    }
}

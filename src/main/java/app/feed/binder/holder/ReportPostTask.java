/*
 * Handles the result of a report request for a post. On success it logs the report event and hides
 * the reported item from the holder. On a request failure it logs through Timber and shows a short
 * failure toast.
 */
package app.feed.binder.holder;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import feed.item.CommentItem;
import app.config.UiHelper;

import timber.log.Timber;

public final class ReportPostTask implements ProfileCallback {
    public final PostViewHolder host;
    public final CommentItem post;

    @Override
    public final void onResponse(ApiResponse it) {
        PostViewHolder host = this.host;
        CommentItem post = this.post;
        try {
            // get() throws DataRequestException on failure, so the event and the hide happen only
            // after success.
            it.get();
            ((FlurryTracker) App.instance.services.getTracker()).logEvent(
                R.string.event_social_post_reported
            );
            host.hideItem(post);

            return;
        } catch (DataRequestException e) {
            Timber.d(e);
            UiHelper.showShortToast(host.itemView.getContext(),
                R.string.post_report_failed);
            return;
        } finally {
            // finally runs after both returns and also when any other exception passes through, so
            // the progress indicator is always hidden.
            host.hideProgress();
        }
    }

    public ReportPostTask(PostViewHolder host, CommentItem post) {
        this.host = host;
        this.post = post;
    }
}

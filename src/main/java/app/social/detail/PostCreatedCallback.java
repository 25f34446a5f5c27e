/*
 * Handles the server reply to publishing a post from the preview screen. On success it logs
 * analytics for a post or a repost, navigates to "my feed", clears the session stack, announces
 * the first returned item on the EventBus, clears a parent creation form and closes the screen. A
 * DataRequestException instead prints its trace and shows a failure toast. Either way the progress
 * indicator is hidden, input is re-enabled and pendingRefresh is cleared.
 */
package app.social.detail;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.events.PostCreatedEvent;
import app.model.ContentItem;
import app.subscription.UserSessionHolder;

import app.columns.CreateContentFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.logging.Logger;

public final class PostCreatedCallback implements DataCallback {

    public final PreviewPostFragment fragment;

    public PostCreatedCallback(PreviewPostFragment fragment) {this.fragment = fragment;}

    @Override public final void onResponse(DataResponse t) {
        PreviewPostFragment fragment = this.fragment;
        try {
            // getResult may throw DataRequestException, so a failed reply skips every success step
            // below and goes straight to the catch.
            List objects = ((PagedResponse) t.getResult()).getObjects();
            Logger.tree.debug("Post created success", new Object[0]);
            // A post carrying a reposted item counts as a repost; other posts are logged with
            // their type as a parameter.
            if (fragment.post
                    .getRepostedItem() != null) {
                ((FlurryTracker) App.instance.services
                        .getAnalytics()).logEvent(R.string.event_re_post_completed);
                ((FlurryTracker) App.instance.services.getAnalytics()).reportMetric(fragment
                        .getActivity(), RemoteConfigManager.ActivityType.REPOST);
            } else {
                ((FlurryTracker) App.instance.services
                        .getAnalytics()).logEventWithParam(R.string.event_post_completed,
                        "type",
                        fragment.post.getType());
                ((FlurryTracker) App.instance.services.getAnalytics()).reportMetric(fragment
                        .getActivity(), RemoteConfigManager.ActivityType.POST);
            }
            Router.routeNav("my feed");
            UserSessionHolder.INSTANCE.clearStack();
            // Only the first returned object is announced as the created post; an empty list sends
            // no event.
            if (!objects.isEmpty()) {
                ContentItem item = (ContentItem) objects.get(0);
                EventBus.getDefault().post(new PostCreatedEvent(true, item));
            }
            // Only a preview hosted inside CreateContentFragment has a form to clear.
            if (fragment.getParentFragment() instanceof CreateContentFragment) {
                ((CreateContentFragment) fragment
                        .getParentFragment()).clearForm();
            }
            fragment.closeScreen();
            fragment.closeScreen();
        } catch (DataRequestException ex) {
            ex.printStackTrace();
            UiHelper.showShortToast(fragment.getContext(), R.string.post_failed);
        }
        finally {
            // The finally block runs after success and failure alike, so the busy state ends
            // whichever branch ran.
            fragment.hideProgress();
            fragment.enableInput();
            fragment.pendingRefresh = false;
        }
    }
}

/*
 * Handles an upgrade request raised while a PlaybackActivity is playing. openUpgrade acts only
 * while SubscriptionPolicy or ProfileRefreshPolicy reports refreshing. A signed-out user is sent
 * through the Router to login/register, and the running SimplePlaybackFragment is cancelled. For a
 * signed-in user, a WebViewFragment is built from a URL for SubscriptionPolicy's cached CueProduct
 * and handed, with the id R.id.playbackContainer, to a transaction on the playback fragment's
 * child fragment manager. Both branches reach the activity through activityHolder, which wraps the
 * current activity only when it is a PlaybackActivity.
 */
package app.playback;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.playback.PlaybackActivity;
import com.starmedia.lava.R;

import e.o.b.a;
import androidx.fragment.app.FragmentManager;

import app.api.request.ContentApi;
import app.api.request.MediaUrlBuilder;
import app.deeplink.ActivityRouter;
import app.deeplink.Router;
import video.cue.CueProduct;
import app.session.ServiceLocator;
import app.subscription.ProfileRefreshPolicy;
import app.subscription.SubscriptionPolicy;
import app.subscription.UserSessionHolder;
import app.ui.parental.WebViewFragment;

/**
 * Routes upgrade requests raised while a video is playing.
 */
public class PlaybackUpgradeHandler extends ActivityRouter {

    @Override
    public void openUpgrade() {
        // Returns without doing anything unless at least one of the two policies is refreshing.
        if (!SubscriptionPolicy.INSTANCE.isRefreshing() && !ProfileRefreshPolicy.INSTANCE.isRefreshing()) {
            return;
        }
        // Signed out: "upgrade" is pushed before routing to "loginregister". Playback is then
        // cancelled, but only if both the PlaybackActivity and its SimplePlaybackFragment are
        // present.
        if (!UserSessionHolder.isLoggedIn()) {
            Router.pushNav("upgrade");
            Router.routeNav("loginregister");
            final Object playbackActivity = activityHolder().a;
            if (playbackActivity != null) {
                final Object playback = ((PlaybackActivity) playbackActivity).getPlaybackHolder().a;
                if (playback != null) {
                    ((SimplePlaybackFragment) playback).cancelPlayback();
                }
            }
        } else {
            // With no cached CueProduct there is no URL, so nothing else happens and cachedEntry
            // is left as it is.
            final CueProduct cue = SubscriptionPolicy.INSTANCE.cachedEntry;
            final String url;
            if (cue == null) {
                url = null;
            } else {
                final ServiceLocator component = App.instance.component;
                // The URL is built from the discovery client's endpoints and the data hub of the
                // application's ServiceLocator.
                url = new MediaUrlBuilder(((ContentApi) component.discovery).endpoints, component.dataHub).build(cue);
            }
            if (url != null) {
                // The title comes from UpgradeTextFunction applied to the activity. When that
                // holder's value is null, the web page gets an empty title instead.
                final Object titleValue = activityHolder().f(UpgradeTextFunction.INSTANCE).a;
                final String title = (String) (titleValue == null ? "" : titleValue);
                final Object holder = activityHolder().a;
                if (holder != null) {
                    final PlaybackActivity playbackActivity = (PlaybackActivity) holder;
                    final Bundle bundle = new Bundle();
                    bundle.putString("param_url", url);
                    bundle.putString("param_title", title);
                    bundle.putBoolean("is_use_white_font", true);
                    final Fragment fragment = new WebViewFragment();
                    fragment.setArguments(bundle);
                    final Object playback = playbackActivity.getPlaybackHolder().a;
                    if (playback != null) {
                        final Fragment playbackFragment = (SimplePlaybackFragment) playback;
                        final FragmentManager fragmentManager = playbackFragment.getChildFragmentManager();
                        a transaction = new a(fragmentManager);
                        // The web view goes into the child manager of the playback fragment, not
                        // of the activity, under the tag "upgrade".
                        transaction.h(R.id.playbackContainer, fragment, "upgrade", 1);
                        transaction.d(null);
                        transaction.e();
                    }
                }
                // Cleared whenever a URL was built, even when no activity or playback fragment was
                // there to show it. A later call then finds null and builds no URL until the entry
                // is set again.
                SubscriptionPolicy.INSTANCE.cachedEntry = null;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public h.a.t<PlaybackActivity> activityHolder() {
        // A null activity, or any activity that is not a PlaybackActivity, yields the static
        // h.a.t.b instead of a wrapped activity.
        final Activity current = this.activity;
        if (current instanceof PlaybackActivity) {
            return h.a.t.g((PlaybackActivity) current);
        }
        return (h.a.t<PlaybackActivity>) h.a.t.b;
    }
}

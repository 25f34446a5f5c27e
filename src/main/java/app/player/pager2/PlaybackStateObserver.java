/*
 * Handles the profile view model's current Section2. A null section, or one SubscriptionPolicy
 * does not match, is ignored. Otherwise an ObserverAttachRunnable is posted to the fragment's
 * view.
 */
package app.player.pager2;

import app.config.Section2;
import app.subscription.SubscriptionPolicy;

import e.r.t;

public final class PlaybackStateObserver implements t {

    public final VideoHeaderFragment host;

    public PlaybackStateObserver(VideoHeaderFragment f) {
        host = f;
    }

    @Override
    public final void a(Object s) {
        final VideoHeaderFragment fragment = host;
        final Section2 SECTION = (Section2) s;

        if (SECTION == null) {
            return;
        }

        if (!SubscriptionPolicy.INSTANCE.isMatchingItem(SECTION.getSection())) {
            return;
        }

        // requireView throws IllegalStateException if the fragment has no view at this point.
        fragment.requireView().post(new ObserverAttachRunnable(fragment));
    }
}

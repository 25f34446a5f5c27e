/*
 * Handles a left-to-right swipe by routing to the previous item.
 */
package app.ui.gesture;

import app.deeplink.Router;
import app.playback.SimplePlaybackFragment;
import app.subscription.SubscriptionPolicy;

import java.util.Objects;
import timber.log.Timber;

public final class SwipeRightConsumer implements h.a.j0.d_2 {
    public static final SwipeRightConsumer INSTANCE = new SwipeRightConsumer();

    @Override
    public final void accept(Object o) {
        SimplePlaybackFragment j = (SimplePlaybackFragment) ((GestureHandler.GestureCallback) o);
        Objects.requireNonNull(j);
        Timber.d("Gesture Swipe Right", new Object[0]);
        // Routing happens only for linear video when the subscription policy is not restricted;
        // otherwise the swipe is only logged. The callback must be a SimplePlaybackFragment, or
        // the cast fails.
        if (SimplePlaybackFragment.isLinearVideo(j.getVideo())) {
            if (!SubscriptionPolicy.INSTANCE.isRestricted()) {
                Router.routeSchemeAuthority("local", "previous");
            }
        }
    }
}

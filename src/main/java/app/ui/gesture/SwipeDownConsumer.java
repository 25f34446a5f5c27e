/*
 * Handles a downward swipe by logging it and calling handleBack, the same action as a pinch in.
 * The callback must be a SimplePlaybackFragment, or the cast fails.
 */
package app.ui.gesture;

import app.playback.SimplePlaybackFragment;

import java.util.Objects;
import timber.log.Timber;

public final class SwipeDownConsumer implements h.a.j0.d_2 {
    public static final SwipeDownConsumer INSTANCE = new SwipeDownConsumer();

    @Override
    public final void accept(Object o) {
        SimplePlaybackFragment j = (SimplePlaybackFragment) ((GestureHandler.GestureCallback) o);
        Objects.requireNonNull(j);
        Timber.d("Gesture Swipe Down", new Object[0]);
        j.handleBack();
    }
}

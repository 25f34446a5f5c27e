/*
 * Handles an upward swipe by logging it and calling handleExpand, the same action as spreading
 * fingers. The callback must be a SimplePlaybackFragment, or the cast fails.
 */
package app.ui.gesture;

import app.playback.SimplePlaybackFragment;

import java.util.Objects;
import timber.log.Timber;

public final class SwipeUpConsumer implements h.a.j0.d_2 {
    public static final SwipeUpConsumer INSTANCE = new SwipeUpConsumer();

    @Override
    public final void accept(Object o) {
        SimplePlaybackFragment j = (SimplePlaybackFragment) ((GestureHandler.GestureCallback) o);
        Objects.requireNonNull(j);
        Timber.d("Gesture Swipe Up", new Object[0]);
        j.handleExpand();
    }
}

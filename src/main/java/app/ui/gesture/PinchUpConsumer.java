/*
 * Handles spreading fingers by logging it and calling handleExpand. The callback must be a
 * SimplePlaybackFragment: any other type fails the cast, and null fails requireNonNull.
 */
package app.ui.gesture;

import app.playback.SimplePlaybackFragment;

import java.util.Objects;
import timber.log.Timber;

public final class PinchUpConsumer implements h.a.j0.d_2 {
    public static final PinchUpConsumer INSTANCE = new PinchUpConsumer();

    @Override
    public final void accept(Object o) {
        SimplePlaybackFragment j = (SimplePlaybackFragment) ((GestureHandler.GestureCallback) o);
        Objects.requireNonNull(j);
        Timber.d("Gesture Pinch Up", new Object[0]);
        j.handleExpand();
    }
}

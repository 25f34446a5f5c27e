/*
 * Handles a pinch in by logging it and calling handleBack. The callback must be a
 * SimplePlaybackFragment: any other type fails the cast, and null fails requireNonNull.
 */
package app.ui.gesture;

import app.playback.SimplePlaybackFragment;

import java.util.Objects;
import timber.log.Timber;

public final class PinchInConsumer implements h.a.j0.d_2 {
    public static final PinchInConsumer INSTANCE = new PinchInConsumer();

    @Override
    public final void accept(Object o) {
        SimplePlaybackFragment j = (SimplePlaybackFragment) ((GestureHandler.GestureCallback) o);
        Objects.requireNonNull(j);
        Timber.d("Gesture Pinch In", new Object[0]);
        j.handleBack();
    }
}

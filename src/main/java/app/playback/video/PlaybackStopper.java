/*
 * Stops the playback service passed in as a PlaybackController.ServiceListener2; a listener that
 * is not a PlaybackServiceImpl throws ClassCastException.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.j0.d_2;

public final class PlaybackStopper implements d_2 {
    public static final PlaybackStopper INSTANCE = new PlaybackStopper();

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        ((PlaybackServiceImpl) ((PlaybackController.ServiceListener2) obj)).stop();
    }
}

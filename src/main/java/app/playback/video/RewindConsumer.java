/*
 * Sends the fast_backward action to the PlaybackController given to accept; one stateless INSTANCE
 * is shared.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import h.a.j0.d_2;

public final class RewindConsumer implements d_2 {

    public static final RewindConsumer INSTANCE = new RewindConsumer();

    @Override
    public final void accept(Object obj) {
        ((PlaybackController) obj).handleAction("com.prinorix.playback.fast_backward");
    }
}

/*
 * Sends the pause action to the PlaybackController given to accept; the single stateless INSTANCE
 * is reused across calls.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import h.a.j0.d_2;

public final class PauseConsumer implements d_2 {

    public static final PauseConsumer INSTANCE = new PauseConsumer();

    @Override
    public final void accept(Object obj) {
        ((PlaybackController) obj).handleAction("com.prinorix.playback.pause");
    }
}

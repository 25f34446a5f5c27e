/*
 * Sends the fast_forward action to the PlaybackController given to accept; the single stateless
 * INSTANCE is reused.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import h.a.j0.d_2;

public final class ForwardConsumer implements d_2 {

    public static final ForwardConsumer INSTANCE = new ForwardConsumer();

    @Override
    public final void accept(Object obj) {
        ((PlaybackController) obj).handleAction("com.prinorix.playback.fast_forward");
    }
}

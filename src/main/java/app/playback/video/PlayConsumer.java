/*
 * Sends the play action to the PlaybackController given to accept, through one shared stateless
 * INSTANCE.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import h.a.j0.d_2;

public final class PlayConsumer implements d_2 {

    public static final PlayConsumer INSTANCE = new PlayConsumer();

    @Override
    public final void accept(Object obj) {
        ((PlaybackController) obj).handleAction("com.prinorix.playback.play");
    }
}

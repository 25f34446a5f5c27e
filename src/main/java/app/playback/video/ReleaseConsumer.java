/*
 * Calls onVideoEnded on the PlaybackView given to accept, via one shared stateless INSTANCE.
 */
package app.playback.video;

import h.a.j0.d_2;

public final class ReleaseConsumer implements d_2 {

    public static final ReleaseConsumer INSTANCE = new ReleaseConsumer();

    @Override
    public final void accept(Object obj) {
        ((PlaybackView) obj).onVideoEnded();
    }
}

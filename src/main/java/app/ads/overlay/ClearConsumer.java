/*
 * Calls clear() on each VideoAdController it is handed, through the one shared, stateless
 * INSTANCE.
 */
package app.ads.overlay;

import app.ads.player.VideoAdController;

import h.a.j0.d_2;

public final class ClearConsumer implements d_2<VideoAdController> {


    public static final ClearConsumer INSTANCE = new ClearConsumer();

    @Override
    public final void accept(VideoAdController it) {
        it.clear();
    }
}

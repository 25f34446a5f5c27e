/*
 * Toggles an AdViewer: a playing ad is ended through onAdEnd, and a stopped one is started through
 * play; the one shared INSTANCE holds no state.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;

import h.a.j0.d_2;

public final class PlaybackToggleConsumer implements d_2<AdViewer> {


    public static final PlaybackToggleConsumer INSTANCE = new PlaybackToggleConsumer();

    @Override
    public final void accept(AdViewer playerController) {
        if (playerController.isPlaying()) {
            playerController.onAdEnd();
        } else {
            playerController.play();
        }
    }
}

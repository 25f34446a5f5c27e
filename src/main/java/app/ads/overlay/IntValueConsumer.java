/*
 * Sets the volume captured at construction on each PausableAdPlayer it receives; any other
 * argument fails the cast.
 */
package app.ads.overlay;

import app.ads.player.PausableAdPlayer;

import h.a.j0.d_2;

public final class IntValueConsumer implements d_2 {
    public final int value;

    public IntValueConsumer(int value) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        int value = this.value;
        PausableAdPlayer pausableVideoPlayer = (PausableAdPlayer) obj;
        int i = EpisodeDetailFragment.DEFAULT_INDEX;
        pausableVideoPlayer.setVolume(value);
    }
}

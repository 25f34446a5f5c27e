/*
 * Calls release() on each TextAdPlayer it is handed, through the one shared, stateless INSTANCE.
 */
package app.ads.overlay;

import app.ads.player.TextAdPlayer;

import h.a.j0.d_2;

public final class ReleaseConsumer implements d_2<TextAdPlayer> {


    public static final ReleaseConsumer INSTANCE = new ReleaseConsumer();

    @Override
    public final void accept(TextAdPlayer textAdPlayer) {
        textAdPlayer.release();
    }
}

/*
 * Hands the window index and position to the player's i method, skips a null player, and returns
 * true in both cases.
 */
package app.player.ui2;

import f.j.b.c.u0;

/**
 * Seek dispatcher that seeks the player directly.
 */
public final class DefaultSeekDispatcher implements PlaybackControlsView.SeekDispatcher {

    public static final DefaultSeekDispatcher instance = new DefaultSeekDispatcher();

    public final boolean seekTo(u0 player, int windowIndex, long positionMs) {
        if (player != null) {
            player.i(windowIndex, positionMs);
        }
        return true;
    }

}

/*
 * Maps a PortraitVideoHeaderFragment to the boxed index of the page its pager currently shows. The
 * stateless shared INSTANCE serves all callers.
 */
package app.playback;

import app.player.pager2.PortraitVideoHeaderFragment;

import h.a.j0.g_2;

public final class CurrentItemFunction implements g_2 {
    public static final CurrentItemFunction INSTANCE = new CurrentItemFunction();

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((PortraitVideoHeaderFragment) obj).pager.getCurrentItem());
    }
}

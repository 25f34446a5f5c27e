/*
 * Stateless shared predicate that is true only for PortraitVideoHeaderFragment instances, and
 * false for null and every other type.
 */
package app.playback;

import app.player.pager2.PortraitVideoHeaderFragment;

import h.a.j0.n_2;

public final class PlayerFragmentFilter implements n_2 {

    public static final PlayerFragmentFilter INSTANCE = new PlayerFragmentFilter();

    @Override
    public boolean test(Object o) {
        return o instanceof PortraitVideoHeaderFragment;
    }
}

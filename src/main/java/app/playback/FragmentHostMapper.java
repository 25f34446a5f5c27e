/*
 * Stateless shared mapper: apply casts its argument to PortraitVideoHeaderFragment and throws
 * ClassCastException for any other type.
 */
package app.playback;

import app.player.pager2.PortraitVideoHeaderFragment;

import h.a.j0.g_2;

public final class FragmentHostMapper implements g_2 {

    public static final FragmentHostMapper INSTANCE = new FragmentHostMapper();

    @Override
    public Object apply(Object o) {
        return ((PortraitVideoHeaderFragment) o);
    }
}

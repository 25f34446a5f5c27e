/*
 * Casts a fragment to ProductOfferingFragment, the type PlayerFragmentPredicate accepts. Any other
 * fragment makes the cast throw ClassCastException, so filter first.
 */
package app.playback;

import androidx.fragment.app.Fragment;

import app.ads.overlay.ProductOfferingFragment;

import h.a.j0.g_2;

public final class PlayerFragmentCastFunction implements g_2 {
    public static final PlayerFragmentCastFunction INSTANCE = new PlayerFragmentCastFunction();

    @Override
    public final Object apply(Object obj) {
        Fragment fragment = (Fragment) obj;
        int i = SimplePlaybackFragment.SCREEN_WIDTH;
        return (ProductOfferingFragment) fragment;
    }
}

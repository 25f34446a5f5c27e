/*
 * Keeps only fragments that are ProductOfferingFragment instances, matching
 * PlayerFragmentCastFunction's cast. A null fragment simply fails the instanceof test.
 */
package app.playback;

import androidx.fragment.app.Fragment;

import app.ads.overlay.ProductOfferingFragment;

import h.a.j0.n_2;

public final class PlayerFragmentPredicate implements n_2 {
    public static final PlayerFragmentPredicate INSTANCE = new PlayerFragmentPredicate();

    @Override
    public final boolean test(Object obj) {
        Fragment fragment = (Fragment) obj;
        int i = SimplePlaybackFragment.SCREEN_WIDTH;
        return fragment instanceof ProductOfferingFragment;
    }
}

/*
 * Predicate that accepts a fragment only when it is a VideoHeaderFragment. A non-Fragment input
 * makes the cast throw ClassCastException.
 */
package app.playback;

import androidx.fragment.app.Fragment;

import app.player.pager2.VideoHeaderFragment;

import h.a.j0.n_2;

public final class FragmentTypePredicate implements n_2<Object> {
    public static final FragmentTypePredicate INSTANCE = new FragmentTypePredicate();

    @Override
    public final boolean test(Object obj) {
        Fragment fragment = (Fragment) obj;
        int i = SimplePlaybackFragment.SCREEN_WIDTH;
        return fragment instanceof VideoHeaderFragment;
    }
}

/*
 * Accepts a fragment only when it is a SimplePlaybackFragment, the type
 * PlaybackFragmentCastFunction casts to. A non-Fragment input throws ClassCastException before the
 * test.
 */
package app.playback;

import androidx.fragment.app.Fragment;

import com.prinorix.playback.PlaybackActivity;

import h.a.j0.n_2;

public final class PlaybackFragmentPredicate implements n_2 {
    public static final PlaybackFragmentPredicate INSTANCE = new PlaybackFragmentPredicate();

    @Override
    public final boolean test(Object obj) {
        Fragment fragment = (Fragment) obj;
        int i = PlaybackActivity.classInit;
        return fragment instanceof SimplePlaybackFragment;
    }
}

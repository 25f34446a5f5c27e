/*
 * Casts a fragment to SimplePlaybackFragment. The input must already be that type, as
 * PlaybackFragmentPredicate checks, or the cast throws ClassCastException.
 */
package app.playback;

import androidx.fragment.app.Fragment;

import com.prinorix.playback.PlaybackActivity;

import h.a.j0.g_2;

public final class PlaybackFragmentCastFunction implements g_2 {
    public static final PlaybackFragmentCastFunction INSTANCE = new PlaybackFragmentCastFunction();

    @Override
    public final Object apply(Object obj) {
        Fragment fragment = (Fragment) obj;
        int i = PlaybackActivity.classInit;
        return (SimplePlaybackFragment) fragment;
    }
}

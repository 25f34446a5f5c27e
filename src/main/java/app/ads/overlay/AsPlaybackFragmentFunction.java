/*
 * Stateless function that casts its Fragment argument to PlaybackFragment and returns it, so one
 * shared INSTANCE serves every caller.
 */
package app.ads.overlay;

import androidx.fragment.app.Fragment;

import h.a.j0.g_2;

public final class AsPlaybackFragmentFunction implements g_2 {
    public static final AsPlaybackFragmentFunction INSTANCE = new AsPlaybackFragmentFunction();

    @Override
    public final Object apply(Object obj) {
        Fragment fragment = (Fragment) obj;
        int i = PlaybackFragment.TAG_INDEX;
        return (PlaybackFragment) fragment;
    }
}

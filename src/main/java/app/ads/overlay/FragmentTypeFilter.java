/*
 * A test that accepts only PlaybackFragment instances; the argument is cast to Fragment first, so
 * a non-Fragment input throws ClassCastException.
 */
package app.ads.overlay;

import androidx.fragment.app.Fragment;

public final class FragmentTypeFilter implements h.a.j0.n_2<Object> {
    public static final FragmentTypeFilter INSTANCE = new FragmentTypeFilter();

    @Override
    public final boolean test(Object obj) {
        Fragment fragment = (Fragment) obj;
        int flag = PlaybackFragment.PLAYBACK_FLAG;
        return fragment instanceof PlaybackFragment;
    }
}

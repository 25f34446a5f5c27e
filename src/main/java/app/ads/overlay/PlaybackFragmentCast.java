/*
 * A stateless reactive mapping with no type check of its own: any fragment that is not a
 * PlaybackFragment makes apply throw ClassCastException.
 */
package app.ads.overlay;

import androidx.fragment.app.Fragment;

import h.a.j0.g_2;

/**
 * Casts a fragment already known to be a PlaybackFragment, so its session id can be read.
 */
public final class PlaybackFragmentCast implements g_2<Fragment, PlaybackFragment> {
    public static final PlaybackFragmentCast INSTANCE = new PlaybackFragmentCast();

    @Override
    public final PlaybackFragment apply(Fragment fragment) {
        return (PlaybackFragment) fragment;
    }
}

/*
 * Predicate that returns true only for a Fragment that is a SimplePlaybackFragment and false for
 * null; WebViewFragment applies it to its parent fragment.
 */
package app.ui.parental;

import androidx.fragment.app.Fragment;

import app.playback.SimplePlaybackFragment;

import h.a.j0.n_2;

public final class HasWebViewFilter implements n_2 {
    public static final HasWebViewFilter INSTANCE = new HasWebViewFilter();

    @Override
    public final boolean test(Object it) {
        return ((Fragment) it) instanceof SimplePlaybackFragment;
    }
}

/*
 * Casts its Fragment input to SimplePlaybackFragment and throws ClassCastException for any other
 * type; WebViewFragment pairs it with HasWebViewFilter.
 */
package app.ui.parental;

import androidx.fragment.app.Fragment;

import app.playback.SimplePlaybackFragment;

import h.a.j0.g_2;

public final class FragmentToWebViewMapper implements g_2 {
    public static final FragmentToWebViewMapper INSTANCE = new FragmentToWebViewMapper();

    @Override
    public final Object apply(Object it) {
        return (SimplePlaybackFragment) ((Fragment) it);
    }
}

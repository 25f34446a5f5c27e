/*
 * Casts a fragment to ColumnSectionFragment. PlaybackFragment2 applies it only after
 * SuggestionFragmentFilter has accepted the fragment, so the cast cannot fail there.
 */
package app.ads.overlay;

import androidx.fragment.app.Fragment;

import app.screens.home.columns.ColumnSectionFragment;
import h.a.j0.g_2;

public final class FragmentCastMapper implements g_2<Fragment, ColumnSectionFragment> {
    public static final FragmentCastMapper INSTANCE = new FragmentCastMapper();

    @Override
    public final ColumnSectionFragment apply(Fragment t) {
        return (ColumnSectionFragment) t;
    }

}

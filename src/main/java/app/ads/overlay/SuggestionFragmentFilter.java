/*
 * Accepts only ColumnSectionFragment instances, so a null fragment is rejected; in
 * PlaybackFragment2 it guards FragmentCastMapper during the showcase check.
 */
package app.ads.overlay;

import androidx.fragment.app.Fragment;

import app.screens.home.columns.ColumnSectionFragment;
import h.a.j0.n_2;

public final class SuggestionFragmentFilter implements n_2<Fragment> {
    public static final SuggestionFragmentFilter INSTANCE = new SuggestionFragmentFilter();

    @Override
    public final boolean test(Fragment t) {
        return (t instanceof ColumnSectionFragment);
    }

}

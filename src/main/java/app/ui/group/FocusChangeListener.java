/*
 * Forwards each focus change of the view it is set on, the fragment's root view, to
 * FavoriteSuggestedListFragment.handleFocusChange, passing whether focus was gained.
 */
package app.ui.group;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final FavoriteSuggestedListFragment fragment;

    public FocusChangeListener(FavoriteSuggestedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        this.fragment.handleFocusChange(z);
    }
}

/*
 * Forwards a poster click to ShowInfoFragment.toggleInfoLayout, so tapping the poster expands or
 * collapses the info panel.
 */
package app.show.detail;

import android.view.View;

public final class PosterClickListener implements View.OnClickListener {
    public final ShowInfoFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.toggleInfoLayout();
    }

    public PosterClickListener(ShowInfoFragment showInfoFragment) {
        this.fragment = showInfoFragment;
    }
}

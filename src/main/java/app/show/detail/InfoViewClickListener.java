/*
 * Forwards a click to ShowInfoFragment.toggleInfoLayout, which expands the info panel or collapses
 * it back to the compact info view.
 */
package app.show.detail;

import android.view.View;

public final class InfoViewClickListener implements View.OnClickListener {
    public final ShowInfoFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.toggleInfoLayout();
    }

    public InfoViewClickListener(ShowInfoFragment showInfoFragment) {
        this.fragment = showInfoFragment;
    }
}

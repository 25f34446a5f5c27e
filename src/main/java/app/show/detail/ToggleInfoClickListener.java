package app.show.detail;

import android.view.View;

/**
 * Closes the info layout when the open layout itself is tapped.
 */
public final class ToggleInfoClickListener implements View.OnClickListener {
    public final ShowInfoFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.toggleInfoLayout();
    }

    public ToggleInfoClickListener(ShowInfoFragment showInfoFragment) {
        this.fragment = showInfoFragment;
    }
}

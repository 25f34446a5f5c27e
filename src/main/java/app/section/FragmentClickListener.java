/*
 * Click listener that forwards to onCastButtonClicked only while the fragment is added, so clicks
 * that arrive after it was removed do nothing.
 */
package app.section;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

    public final SectionFragment fragment;

    public FragmentClickListener( final SectionFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick( final View v ) {

        if ( this.fragment.isAdded() ) {
            this.fragment.onCastButtonClicked();
        }
    }
}

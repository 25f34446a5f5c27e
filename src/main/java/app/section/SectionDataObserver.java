/*
 * Observer of the shared view model's section value, held by the TV section fragment it updates.
 */
package app.section;

/**
 * Builds the TV section's rows and toolbar once the shared view model has the section; a section
 * opened later gets a screen of its own.
 */
public final class SectionDataObserver implements e.r.t {

    public final TvSectionFragment fragment;

    public SectionDataObserver( final TvSectionFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    public final void a( final Object target ) {

        // Only a non-null value is acted on, and only while the fragment has no section of its
        // own. A fragment given its own section therefore keeps its rows when the shared value
        // changes.
        if ( null != target && null == this.fragment.section ) {
            this.fragment.updateRows();
            this.fragment.updateToolBar();
        }
    }
}

package app.section;

/**
 * Rebuilds the TV section's rows and toolbar whenever the shared view model gets a new section.
 */
public final class SectionDataObserver implements e.r.t {

    public final TvSectionFragment fragment;

    public SectionDataObserver( final TvSectionFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    public final void a( final Object target ) {

        if ( null != target ) {
            this.fragment.updateRows();
            this.fragment.updateToolBar();
        }
    }
}

/*
 * Observer that initialises a VideoSectionFragment from the first usable value. While the
 * fragment's section is null, it copies currentProfile.d() into it and, when that is non-null,
 * takes the title and logo icon from the observed Section2, then refreshes the toolbar and rows.
 */
package app.section;

import app.config.Section2;
import app.ui.helpers.ViewUtils;

public final class PageDataObserver implements e.r.t {

    public final VideoSectionFragment fragment;

    public PageDataObserver( final VideoSectionFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
// @formatter:off
    public final void a( final Object target ) {

        final Section2 page = (Section2) target;

        // A null result leaves section null, so the next value tries again. Once section is set,
        // later values are ignored.
        if ( null == this.fragment.section ) {

            this.fragment.section = this.fragment.sharedViewModel.currentProfile.d();

            if ( null != this.fragment.sharedViewModel.currentProfile.d() ) {

                this.fragment.title = ViewUtils.resolveString( this.fragment.getContext(), page.getTitle() );

                this.fragment.titleIconResource = ViewUtils.getDrawableId( this.fragment.getContext(), page.getLogo() );

                this.fragment.updateToolBar();

                this.fragment.updateRows();
            }
        }
    }
// @formatter:on
}

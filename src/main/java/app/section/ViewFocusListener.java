/*
 * Focus listener set on the page's view. It forwards only the focus flag to handleFocusChange and
 * drops the view argument.
 */
package app.section;

import android.view.View;

/**
 * Hands focus changes of the page's view to the page.
 */
public final class ViewFocusListener implements View.OnFocusChangeListener {
    public final BaseSectionFragment page;

    public ViewFocusListener( final BaseSectionFragment page ) {
        this.page = page;
    }

    @Override
    public final void onFocusChange( final View view, final boolean hasFocus ) {
        this.page.handleFocusChange( hasFocus );
    }
}

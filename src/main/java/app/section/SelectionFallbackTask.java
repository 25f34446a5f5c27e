package app.section;

import android.view.View;

/**
 * Runs when the selection can't move further: focus leaves the list for the view to its left,
 * such as the side menu; nothing happens when there is none.
 */
public final class SelectionFallbackTask implements Runnable {
    public final BaseSectionFragment page;

    public SelectionFallbackTask( final BaseSectionFragment page ) {
        this.page = page;
    }

    @Override
    public final void run() {
        final View view = this.page.getView();
        if ( view != null ) {
            final View next = view.focusSearch( View.FOCUS_LEFT );
            if ( next != null ) {
                next.requestFocus();
            }
        }
    }
}

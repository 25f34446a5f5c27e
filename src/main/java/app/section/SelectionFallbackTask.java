/*
 * Runnable held by the page and run when its list can't move the selection any further.
 */
package app.section;

import android.view.View;

import com.prinorix.app.App;

import app.drawer.Menu;
import app.drawer.SectionDrawer;

/**
 * Runs when the selection can't move further: focus leaves the list for the view to its left;
 * when there is none, the TV side menu opens (nothing happens elsewhere).
 */
public final class SelectionFallbackTask implements Runnable {
    public final BaseSectionFragment page;

    public SelectionFallbackTask( final BaseSectionFragment page ) {
        this.page = page;
    }

    @Override
    public final void run() {
        final View view = this.page.getView();
        // A page without a view makes no focus change.
        if ( view != null ) {
            // The search starts from the page's root view, so the left neighbour is looked for
            // outside the list. A null result means nothing focusable lies in that direction.
            final View next = view.focusSearch( View.FOCUS_LEFT );
            // The menu is read from the application component on each run. Only a SectionDrawer is
            // opened, and other menu types are left alone.
            final Menu menu = App.instance.component.getMenu();
            if ( next != null ) {
                next.requestFocus();
            } else if ( menu instanceof SectionDrawer ) {
                menu.openMenu();
            }
        }
    }
}

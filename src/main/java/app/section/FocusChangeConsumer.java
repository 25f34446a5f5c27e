/*
 * Callback given the page's list adapter. It stores whether the selection should be drawn, redraws
 * the selected row, and then scrolls on focus gain. The focused flag is fixed when the callback is
 * built.
 */
package app.section;

import app.ui.browse.SelectableListAdapter;

import h.a.j0.d_2;

/**
 * Shows or hides the selection highlight of the page's list as the page gains or loses focus.
 */
public final class FocusChangeConsumer implements d_2 {
    public final BaseSectionFragment page;
    public final boolean focused;

    public FocusChangeConsumer( final BaseSectionFragment page, final boolean focused ) {
        this.page = page;
        this.focused = focused;
    }

    @Override
    public final void accept( final Object target ) {
        final SelectableListAdapter adapter = (SelectableListAdapter) target;
        adapter.selectionMade = this.focused;
        // Redrawing only the selected row shows the new flag without rebuilding the whole list.
        adapter.notifyItemChanged( adapter.selectedPosition );
        // A focused page scrolls to its selection.
        if ( this.focused ) {
            this.page.restoreScrollPosition();
        }
    }
}

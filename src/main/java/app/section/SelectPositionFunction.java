/*
 * Mapper built with a target index and applied to the list adapter. It sets the selection and
 * marks it as made.
 */
package app.section;

import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

/**
 * Selects the given position when it is inside the list and redraws the old and new rows; gives
 * false, changing nothing, for a position outside it.
 */
public final class SelectPositionFunction implements g_2< SelectableListAdapter, Boolean > {
    public final int position;

    public SelectPositionFunction( final int position ) {
        this.position = position;
    }

    @Override
    public final Boolean apply( final SelectableListAdapter target ) {
        // Bounds are checked against countItems. With 5 items, positions 0 to 4 pass, while 5 or
        // -1 return false.
        if ( this.position < 0 || this.position >= target.countItems() ) {
            return Boolean.FALSE;
        }
        final int previous = target.selectedPosition;
        target.selectedPosition = this.position;
        target.selectionMade = true;
        // Both the previous row and the new row are redrawn. Selecting the current position
        // redraws the same row twice.
        target.notifyItemChanged( previous );
        target.notifyItemChanged( this.position );
        return Boolean.TRUE;
    }
}

/*
 * Stateless mapper, used through its single instance, that steps the adapter's selection back by
 * one and reports whether it moved.
 */
package app.section;

import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

/**
 * Moves the selection one step back, e.g. 3 to 2; from the first item it returns false and
 * nothing changes.
 */
public final class FocusPreviousFunction implements g_2< SelectableListAdapter, Boolean > {
    public static final FocusPreviousFunction instance = new FocusPreviousFunction();

    @Override
    public final Boolean apply( final SelectableListAdapter target ) {
        final boolean conditionAllowed = ( target.selectedPosition > 0 );
        // Move the selection back and refresh both the new and the previous item
        if ( conditionAllowed ) {
            target.notifyItemChanged( --target.selectedPosition );
            // After the decrement, selectedPosition + 1 is the row that was selected before. For
            // example, moving from 3 to 2 redraws row 2 and then row 3.
            target.notifyItemChanged( target.selectedPosition + 1 );
        }
        return conditionAllowed;
    }
}

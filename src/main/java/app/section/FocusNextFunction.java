/*
 * Moves an adapter's selection one step forward when it can, redraws both affected rows, and
 * reports whether it moved.
 */
package app.section;

import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

public final class FocusNextFunction implements g_2< SelectableListAdapter, Boolean > {

    public static final FocusNextFunction instance = new FocusNextFunction();

    @Override
// @formatter:off
    public final Boolean apply(final SelectableListAdapter target) {

        final int fromSelectedPosition = target.selectedPosition;

        // With 5 items and selection 3, 3 < 4, so the selection becomes 4 and rows 4 and 3 are
        // redrawn. At 4, or with an empty adapter (limit -1), nothing changes and false is
        // returned.
        final boolean conditionAllowed = ( fromSelectedPosition < target.getItemCount() - 1 );

        // Move the selection forward and refresh both the new and the previous item
        if (conditionAllowed) {

            target.notifyItemChanged( ++target.selectedPosition );

            target.notifyItemChanged( target.selectedPosition - 1 );
        }

        return conditionAllowed;
// @formatter:on
    }
}

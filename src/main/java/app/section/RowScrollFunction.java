/*
 * Maps a RecyclerView to its view holder at the layout position fixed at construction.
 * RecyclerView returns null when no laid-out holder sits at that position.
 */
package app.section;

import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.g_2;

public final class RowScrollFunction implements g_2 {

    public final int rowIndex;

    public RowScrollFunction( final int rowIndex ) {

        this.rowIndex = rowIndex;
    }

    @Override
// @formatter:off
    public final Object apply( final Object target ) {

        final RecyclerView view = (RecyclerView) target;

        return view.findViewHolderForLayoutPosition( this.rowIndex );
// @formatter:on
    }
}

/*
 * Smooth scroller that lines up its target with the start edge on both axes.
 */
package app.core.ui.widget.recycler.scroll;

import android.content.Context;

/**
 * Smooth scroller for section lists: the target row is scrolled to the start of the list, so the
 * selected row is shown first.
 */
public class RowSmoothScroller extends e.y.b.o_2 {

    public RowSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Both preferences return SNAP_TO_START, so the list's orientation doesn't matter: the target
     * row ends up at the start edge either way.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}

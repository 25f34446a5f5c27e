/*
 * Observer bound to one row index of a column page; each notification, whatever its payload, leads
 * to a redraw of that single row.
 */
package app.columns;

/**
 * Observes the items of a playback session shown in a column (a channel's schedule) and redraws
 * the column row at the stored index when they change.
 */
public final class SessionCallback implements e.r.t {
    public final ColumnFragment fragment;
    public final int index;

    public SessionCallback(ColumnFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void a(Object itemsPair) {
        // The row is redrawn only while the list still holds it.
        if (fragment.adapter != null && new IndexBelowCountPredicate(fragment).test(index)) {
            // notifyItemChanged redraws only this row, leaving the rest of the column and its
            // scroll position untouched.
            fragment.adapter.notifyItemChanged(index);
        }
    }
}

/*
 * Adds two controls to a column page: a forced reload that clears the refresh timestamp before
 * refreshing, and a jump that scrolls one row to the top and records it in currentPosition.
 */
package app.columns;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * One column page of a column group: the paged column list of ColumnPageFragment, which also keeps
 * the position it was last scrolled to and can reload itself on demand.
 */
public class ColumnFragment extends ColumnPageFragment {

    /**
     * The first position of the list, where a column starts.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * The position the list was last scrolled to.
     */
    public int currentPosition = DEFAULT_INDEX;

    /**
     * Loads the column again from its first page, bypassing the refresh interval and the cache.
     */
    public void reloadContent() {
        lastRefreshTime = 0L;
        onRefresh();
    }

    /**
     * Scrolls the list so the item at the position is at the top. Positions the list does not hold
     * (yet) are ignored.
     */
    public void scrollToPosition(int position) {
        // Calls made before the list view and adapter exist, or with a position at or past the
        // adapter count, return early, so currentPosition only ever records an existing row.
        if (recyclerView == null || adapter == null || !new IndexBelowCountPredicate(this).test(position)) {
            return;
        }
        currentPosition = position;
        LinearLayoutManager manager = (LinearLayoutManager) h.a.t.h(recyclerView.getLayoutManager())
                .a(LinearLayoutPredicate.INSTANCE)
                .f(ToLinearLayoutManager.INSTANCE)
                .j(null);
        // A linear layout manager puts the row exactly at the top (offset 0); any other manager
        // falls back to a plain scroll that only brings the row into view.
        if (manager != null) {
            manager.scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}

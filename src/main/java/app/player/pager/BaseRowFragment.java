/*
 * Abstract row built on RowListFragment: subclasses pick the orientation through isFullWidth and
 * the more-items affordance through setDetailsVisible. setHasMore shows that affordance only when
 * the row exists and pages; bindRows redraws the adapter and passes the selected item to
 * PostEventConsumer; hiding the views also calls onRowHiddenChanged.
 */
package app.player.pager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.starmedia.lava.R;

import app.search.row.PostEventConsumer;
import app.ui.browse.SelectableListAdapter;
import app.ui.helpers.ViewUtils2;
import timber.log.Timber;

/**
 * One row of a section screen: the row's title and its items, loaded page by page from the
 * row's endpoint into a horizontal strip, or, for full-width rows, into a vertical list or grid.
 * When the row has more items than were loaded, subclasses show what leads to them (a footer that
 * loads the next page, or a "view all" icon that opens the row's whole section).
 */
public abstract class BaseRowFragment extends RowListFragment {

    /**
     * Whether the row fills the screen's width (a vertical list or a grid) instead of scrolling
     * sideways.
     */
    public abstract boolean isFullWidth();

    /**
     * Shows or hides what leads to the rest of the row's items.
     */
    public abstract void setDetailsVisible(boolean visible);

    /**
     * E.g. hasMore true with a null row, or with a row that does not page, gives false, so the
     * affordance is hidden instead of the call failing.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        // Only rows whose endpoint pages have more to show.
        setDetailsVisible(hasMore && row != null && row.supportsPaging());
    }

    @Override
    public void refreshRows() {
        refresh();
    }

    /**
     * A row shows plain item cards, not a collection with a header card.
     */
    @Override
    public boolean hasHeader() {
        return false;
    }

    /**
     * Redraws the row's items after the selection moved, and tells the page's footer which item
     * is selected.
     */
    @Override
    public void bindRows() {
        if (adapter != null) {
            // notifyDataSetChanged rebinds every item, so both the previously and the newly
            // selected card redraw.
            adapter.notifyDataSetChanged();
        }
        // Only a SelectableListAdapter has a selection; other adapters, or no selected item, skip
        // the post, so PostEventConsumer never receives null from here.
        if (adapter instanceof SelectableListAdapter && ((SelectableListAdapter) adapter).getSelectedItem() != null) {
            PostEventConsumer.instance.accept(((SelectableListAdapter) adapter).getSelectedItem());
        }
    }

    @Override
    public void setViewsHidden(boolean hidden) {
        super.setViewsHidden(hidden);
        // Runs after the superclass has applied the change, so an override sees the views already
        // hidden or shown.
        onRowHiddenChanged(hidden);
    }

    /**
     * The row was hidden because it has nothing to show, or shown again.
     */
    public void onRowHiddenChanged(boolean hidden) {
        Timber.d("row %s hidden: %s", row != null ? row.getTitle() : null, hidden);
    }

    /**
     * Binds the level badge in the row's header; the plain row has no level, so the badge stays
     * hidden.
     */
    public void bindLevelBadge(View headerView) {
        // Called from onViewCreated with the row's root view, so the badge is looked up by id in
        // the whole row layout.
        ViewUtils2.setChildVisibility(headerView, R.id.levelBadge, View.GONE);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Full-width rows get a vertical, non-reversed linear list; other rows keep the
        // superclass's manager.
        if (isFullWidth()) {
            return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        }
        return super.createLayoutManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindLevelBadge(view);
        // On a TV the row takes the remote's keys as a whole; its list takes no focus.
        if (tvLayout) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}

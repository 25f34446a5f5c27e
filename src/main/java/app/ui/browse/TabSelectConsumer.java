/*
 * Applies a tab selection by storing the position as selectedIndex, requesting a full rebind so
 * each tab redraws its selected or dimmed style, then notifying the listener.
 */
package app.ui.browse;

import h.a.j0.d_2;

public final class TabSelectConsumer implements d_2 {
    public final PagerTabAdapter adapter;
    public final int position;

    public TabSelectConsumer(PagerTabAdapter pagerTabAdapter, int i) {
        this.adapter = pagerTabAdapter;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        PagerTabAdapter pagerTabAdapter = this.adapter;
        int i = this.position;
        // obj must be a TabSelectListener; the callback runs after selectedIndex already holds the
        // new position.
        PagerTabAdapter.TabSelectListener tabSelectListener = (PagerTabAdapter.TabSelectListener) obj;
        pagerTabAdapter.selectedIndex = i;
        pagerTabAdapter.notifyDataSetChanged();
        tabSelectListener.onTabSelected(i);
    }
}

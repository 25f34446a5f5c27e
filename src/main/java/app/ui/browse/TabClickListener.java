/*
 * Handles a click on one pager tab: when field a of the adapter's selectionSubject is non-null, it
 * passes that value to a TabSelectConsumer built for this tab's position.
 */
package app.ui.browse;

import android.view.View;

import h.a.t;

public final class TabClickListener implements View.OnClickListener {
    public final PagerTabAdapter adapter;
    public final int position;

    public TabClickListener(PagerTabAdapter pagerTabAdapter, int i) {
        this.adapter = pagerTabAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PagerTabAdapter pagerTabAdapter = this.adapter;
        int i = this.position;
        t selectionSubject = pagerTabAdapter.selectionSubject;
        TabSelectConsumer consumer = new TabSelectConsumer(pagerTabAdapter, i);
        Object listener = selectionSubject.a;
        // With a null a, the click changes nothing, not even the selected index.
        if (listener != null) {
            consumer.accept(listener);
        }
    }
}

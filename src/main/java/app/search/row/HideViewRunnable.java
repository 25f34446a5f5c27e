/*
 * Runnable that sets the given SearchFragment's empty view to GONE. ShowViewRunnable is its
 * counterpart.
 */
package app.search.row;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    public final SearchFragment fragment;

    public HideViewRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.emptyView.setVisibility(View.GONE);
    }
}

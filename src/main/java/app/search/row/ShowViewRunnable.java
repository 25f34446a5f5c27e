/*
 * Runnable that sets the given SearchFragment's empty view to VISIBLE. HideViewRunnable is its
 * counterpart.
 */
package app.search.row;

import android.view.View;

public final class ShowViewRunnable implements Runnable {

    public final SearchFragment fragment;

    public ShowViewRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}

/*
 * Accepts a SessionItemsHolder and calls its e method with the fragment's activity and a new
 * SessionCallback bound to that fragment and index. requireActivity throws when the fragment has
 * no activity.
 */
package app.columns;

import app.subscription.SessionItemsHolder;

import h.a.j0.d_2;

public final class PageResultConsumer implements d_2 {
    public final ColumnFragment fragment;
    public final int index;

    public PageResultConsumer(ColumnFragment fragment, int i) {
        this.fragment = fragment;
        this.index = i;
    }

    @Override
    public final void accept(Object arg) {
        ColumnFragment fragment = this.fragment;
        int i = index;
        ((SessionItemsHolder) arg).e(fragment.requireActivity(), new SessionCallback(fragment, i));

    }
}

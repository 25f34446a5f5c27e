/*
 * Tests whether an Integer index is below the fragment's adapter item count at the time of the
 * test. With 5 items, 4 passes and 5 fails.
 */
package app.columns;

import app.ui.group.ItemListFragment;

import h.a.j0.n_2;

public final class IndexBelowCountPredicate implements n_2 {
    public final ColumnFragment fragment;

    public IndexBelowCountPredicate(ColumnFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final boolean test(Object arg) {
        ItemListFragment listFragment = this.fragment;
        Integer num = (Integer) arg;
        return num < listFragment.adapter.countItems();
    }
}

/*
 * Tests whether an item list adapter holds more items than the threshold given at construction.
 * With threshold 3, four items pass and three fail.
 */
package app.columns;

import app.ui.browse.ItemListAdapter;

import h.a.j0.n_2;

public final class CountGreaterPredicate implements n_2 {

    public final int threshold;

    public CountGreaterPredicate(int i) {

        this.threshold = i;
    }

    @Override
    public final boolean test(Object arg) {
        int i = this.threshold;
        ItemListAdapter adapter = (ItemListAdapter) arg;
        int i2 = ColumnFragment.DEFAULT_INDEX;
        return adapter.countItems() > i;
    }
}

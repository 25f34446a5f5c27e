/*
 * Tests whether an ItemListAdapter is a SelectableListAdapter. A null value yields false through
 * instanceof.
 */
package app.search.row;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.n_2;

public final class RowItemPredicate implements n_2 {

    public static final RowItemPredicate instance = new RowItemPredicate();

    @Override
    public final boolean test(Object value) {
        ItemListAdapter adapter = (ItemListAdapter) value;
        return adapter instanceof SelectableListAdapter;
    }
}

/*
 * Casts an ItemListAdapter to SelectableListAdapter. bindRows applies it right after
 * RowItemPredicate, which tests for the same type.
 */
package app.search.row;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

public final class RowItemCast implements g_2 {

    public static final RowItemCast instance = new RowItemCast();

    @Override
    public final Object apply(Object value) {
        ItemListAdapter adapter = (ItemListAdapter) value;
        return (SelectableListAdapter) adapter;
    }
}

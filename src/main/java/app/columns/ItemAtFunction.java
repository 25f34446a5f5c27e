/*
 * Maps an item list adapter to its item at the position fixed at construction, looked up in the
 * adapter each time apply runs.
 */
package app.columns;

import app.ui.browse.ItemListAdapter;

import h.a.j0.g_2;

public final class ItemAtFunction implements g_2 {
    public final int index;

    public ItemAtFunction(int i) {

        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        ItemListAdapter adapter = (ItemListAdapter) obj;
        int i = ColumnFragment.DEFAULT_INDEX;
        return adapter.getItem(index);
    }
}

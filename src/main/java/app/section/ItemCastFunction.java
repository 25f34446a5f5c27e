/*
 * Unchecked downcast of an ItemListAdapter to SelectableListAdapter, with null passing through as
 * null. In onCenter it runs after FragmentTypeFilter, which removes adapters of other types.
 */
package app.section;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

public final class ItemCastFunction implements g_2< ItemListAdapter, SelectableListAdapter > {

    public static final ItemCastFunction instance = new ItemCastFunction();

    @Override
// @formatter:off
    public final SelectableListAdapter apply(final ItemListAdapter target) {

        return (SelectableListAdapter) target;
// @formatter:on
    }
}

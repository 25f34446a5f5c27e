/*
 * Predicate that passes only SelectableListAdapter instances, and returns false for null, so
 * ItemCastFunction after it in onCenter can downcast without a ClassCastException.
 */
package app.section;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.n_2;

public final class FragmentTypeFilter implements n_2< ItemListAdapter > {

    public static final FragmentTypeFilter instance = new FragmentTypeFilter();

    @Override
// @formatter:off
    public final boolean test(final ItemListAdapter target) {


        return ( target instanceof SelectableListAdapter );
// @formatter:on
    }
}

/*
 * Mapping function that ignores its input and returns the page's own adapter cast to
 * SelectableListAdapter, so the result reflects the adapter field at call time. An adapter of
 * another type throws ClassCastException.
 */
package app.section;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

public final class PageSelector implements g_2< ItemListAdapter, SelectableListAdapter > {

    public final BaseSectionFragment page;

    public PageSelector( final BaseSectionFragment page ) {

        this.page = page;
    }

    @Override
// @formatter:off
    public final SelectableListAdapter apply( final ItemListAdapter target ) {

        return (SelectableListAdapter) this.page.adapter;
// @formatter:on
    }
}

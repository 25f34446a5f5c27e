/*
 * Passes only adapters that are SelectableListAdapter instances, guarding the CardCaster step in
 * FavoritesRowFragment.bindRows; a null adapter fails the instanceof check.
 */
package app.player.pager.cards;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.n_2;

public final class CardInstanceFilter implements n_2<ItemListAdapter> {
    public static final CardInstanceFilter INSTANCE = new CardInstanceFilter();

    @Override
    public boolean test(ItemListAdapter itemListAdapter) {
        return itemListAdapter instanceof SelectableListAdapter;
    }
}

/*
 * Casts an ItemListAdapter to SelectableListAdapter; FavoritesRowFragment.bindRows runs it only
 * after CardInstanceFilter, so the cast there cannot fail.
 */
package app.player.pager.cards;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

public final class CardCaster implements g_2<ItemListAdapter, SelectableListAdapter> {
    public static final CardCaster INSTANCE = new CardCaster();

    @Override
    public SelectableListAdapter apply(ItemListAdapter o) {
        return (SelectableListAdapter) o;
    }
}

package app.player.pager.cards;

import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;

import h.a.j0.g_2;

public final class CardCaster implements g_2 {
    public static final CardCaster INSTANCE = new CardCaster();

    @Override
    public Object apply(Object o) {
        return (SelectableListAdapter) ((ItemListAdapter)o);
    }
}

/*
 * Picks one side of a SessionItemsHolder.ItemsPair for a page. Position 2 takes first, and any
 * other position takes second. For example, position 0 yields second.
 */
package app.player.pager2;

import app.subscription.SessionItemsHolder;

import h.a.j0.g_2;

public final class PageSourceSelector implements g_2 {

    public final PageVideoHeaderFragment fragment;

    public PageSourceSelector(PageVideoHeaderFragment f) {
        fragment = f;
    }

    @Override
    public final Object apply(Object pair) {
        final PageVideoHeaderFragment pageVideoHeader = fragment;
        final SessionItemsHolder.ItemsPair ITEMS_PAIR = (SessionItemsHolder.ItemsPair) pair;
        return pageVideoHeader.position == 2 ? ITEMS_PAIR.first : ITEMS_PAIR.second;
    }
}

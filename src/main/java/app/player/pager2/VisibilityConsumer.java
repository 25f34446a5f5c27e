/*
 * On each ItemsPair update, moves the fragment's pager to SectionPagerAdapter.PLAYER_INDEX without
 * smooth scrolling. The pair's contents are not read; its arrival alone triggers the move.
 */
package app.player.pager2;

import e.r.t;

import app.subscription.SessionItemsHolder;

public final class VisibilityConsumer implements t {

    public final PortraitVideoHeaderFragment fragment;

    public VisibilityConsumer(PortraitVideoHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // e.r.t
    public final void a(Object obj) {
        PortraitVideoHeaderFragment fragment = this.fragment;
        SessionItemsHolder.ItemsPair items = (SessionItemsHolder.ItemsPair) obj;
        fragment.pager.setCurrentItem(SectionPagerAdapter.PLAYER_INDEX, false);
    }
}

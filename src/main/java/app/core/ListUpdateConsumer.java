/*
 * Holds an AdsManager and a list; accept hands that list, with the received AdsManager.Callbacks,
 * to updateList.
 */
package app.core;

import h.a.j0.d_2;

import java.util.List;

public final class ListUpdateConsumer implements d_2 {
    public final AdsManager manager;
    public final List items;

    public ListUpdateConsumer(AdsManager adsManager, List list) {
        this.manager = adsManager;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.updateList(this.items, (AdsManager.Callbacks) obj);
    }
}

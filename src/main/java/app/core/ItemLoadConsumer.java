/*
 * Binds an AdsManager, an AdResponse and a refresh flag so that accept can pass all three, with
 * the AdsManager.Callbacks it receives, to loadItems.
 */
package app.core;

import app.cache.AdResponse;

import h.a.j0.d_2;

public final class ItemLoadConsumer implements d_2 {

    public final boolean refresh;
    public final AdsManager manager;
    public final AdResponse source;

    public ItemLoadConsumer(AdsManager adsManager, AdResponse response, boolean refresh) {
        this.manager = adsManager;
        this.source = response;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.loadItems(this.source, this.refresh, (AdsManager.Callbacks) obj);
    }
}

package app.core;

import h.a.j0.d_2;

/**
 * Rx helper consumer to notify that there are no ads
 */
public final class ShowLoadedConsumer implements d_2 {
    public static final ShowLoadedConsumer INSTANCE = new ShowLoadedConsumer();

    /**
     * Input must be the callbacks object.
     */
    @Override
    public void accept(final Object o) {
        ((AdsManager.Callbacks) o).onNoAds();
    }
}

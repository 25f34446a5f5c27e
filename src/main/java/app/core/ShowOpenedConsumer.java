package app.core;

import h.a.j0.d_2;

/**
 * Rx helper consumer to notify that ads were opened
 */
public final class ShowOpenedConsumer implements d_2 {
    public static final ShowOpenedConsumer INSTANCE = new ShowOpenedConsumer();

    /**
     * Input must be the callbacks object.
     */
    @Override
    public void accept(final Object o) {
        ((AdsManager.Callbacks) o).onAdsOpened();
    }
}

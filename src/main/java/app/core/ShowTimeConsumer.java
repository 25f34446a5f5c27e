package app.core;

import h.a.j0.d_2;

/**
 * Rx helper consumer to pass a timestamp to the ads manager
 */
public final class ShowTimeConsumer implements d_2 {
    public final AdsManager owner;

    public ShowTimeConsumer(AdsManager instance){
        owner = instance;
    }

    /**
     * Input must be a Long, passed through as the show time.
     */
    @Override
    public void accept(final Object o) {
        owner.onShowTime((Long) o);
    }
}

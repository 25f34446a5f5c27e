package app.core;

import h.a.j0.d_2;

/**
 * Rx helper consumer to report an error to the callbacks
 */
public final class ShowErrorConsumer implements d_2 {
    public final AdsManager owner;

    public ShowErrorConsumer(AdsManager instance){
        owner = instance;
    }

    /**
     * Input must be the callbacks object.
     */
    @Override
    public void accept(final Object o) {
        owner.notifyError((AdsManager.Callbacks) o);
    }
}

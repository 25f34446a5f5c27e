/*
 * Holds an activity result's request code and intent. When given AdsManager callbacks, it forwards
 * all three to the owner's handleActivityResult.
 */
package app.core;

import android.content.Intent;

import h.a.j0.d_2;

/**
 * Rx helper event consumer on callback
 */
public final class ShowResultConsumer implements d_2 {
    public final AdsManager owner;
    public final int requestCode;
    public final Intent data;

    public ShowResultConsumer(AdsManager owner, int requestCode, Intent data){
        this.owner = owner;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void accept(final Object o) {
        owner.handleActivityResult(requestCode, data, (AdsManager.Callbacks) o);
    }
}

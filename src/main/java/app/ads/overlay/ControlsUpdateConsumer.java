/*
 * Forwards a CueProduct to the wrapped ProductOfferingFragment's onPurchaseCompleted. accept casts
 * its argument, so anything other than null or a CueProduct throws ClassCastException.
 */
package app.ads.overlay;

import video.cue.CueProduct;

import h.a.j0.d_2;

public final class ControlsUpdateConsumer implements d_2 {

    public final ProductOfferingFragment controls;

    public ControlsUpdateConsumer(ProductOfferingFragment f) {
        controls = f;
    }

    @Override
    public final void accept(Object f) {
        final ProductOfferingFragment fragment = controls;
        final CueProduct PRODUCT = (CueProduct) f;

        fragment.onPurchaseCompleted(PRODUCT);
    }
}

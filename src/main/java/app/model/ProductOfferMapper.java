/*
 * Mapping function turning each cue product into the result of a.d, called with the product, its
 * SKU and the controller's product info.
 */
package app.model;

import e.e0.a;

import app.billing.entity.PlaybackController;
import h.a.j0.g_2;
import video.cue.CueProduct;

public final class ProductOfferMapper implements g_2 {
    public final PlaybackController playbackController;

    public ProductOfferMapper(PlaybackController playbackController) {
        this.playbackController = playbackController;
    }

    @Override
    public final Object apply(Object obj) {
        // productInfo is read on every call, so each mapped product sees the controller's current
        // value.
        return a.d((CueProduct) obj, ((CueProduct) obj).getSku(), this.playbackController.productInfo);
    }
}

/*
 * Maps a PurchaseRequest to its product. PurchaseLauncher chains it before SessionMapper to turn
 * the pending request into a purchase session.
 */
package app.billing;

import h.a.j0.g_2;

import video.cue.CueProduct;

/**
 * The product a purchase request is for.
 */
public final class PendingProductMapper implements g_2<PurchaseRequest, CueProduct> {
    public static final PendingProductMapper INSTANCE = new PendingProductMapper();

    @Override
    public CueProduct apply(PurchaseRequest request) {
        return request.product;
    }
}

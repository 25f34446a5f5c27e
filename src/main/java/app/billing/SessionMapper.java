/*
 * Creates a new PurchaseSession for each product it is given. PurchaseLauncher chains it after
 * PendingProductMapper.
 */
package app.billing;

import h.a.j0.g_2;

import video.cue.CueProduct;

/**
 * Starts a purchase session for a product.
 */
public final class SessionMapper implements g_2<CueProduct, PurchaseSession> {
    public static final SessionMapper INSTANCE = new SessionMapper();

    @Override
    public PurchaseSession apply(CueProduct product) {
        return new PurchaseSession(product);
    }
}

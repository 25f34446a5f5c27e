/*
 * Builds the PurchaseInfo for one recorded purchase by handing e.e0.a.d three values: the
 * session's product, the recorded productId, and the receipt kept in productInfo.
 */
package app.billing;

import app.billing.entity.PlaybackController;

import billing.purchase.PurchaseInfo;

import h.a.j0.g_2;

/**
 * The purchase info sent to the server for a recorded purchase of the session's product.
 */
public final class PurchaseInfoFactory implements g_2<PlaybackController, PurchaseInfo> {
    public final PurchaseRepository repository;
    public final PurchaseSession session;

    public PurchaseInfoFactory(PurchaseRepository repository, PurchaseSession session) {
        this.repository = repository;
        this.session = session;
    }

    @Override
    public PurchaseInfo apply(PlaybackController transaction) {
        // session.product is read on every call, so a session replaced between calls changes the
        // result.
        return e.e0.a.d(session.product, transaction.productId, transaction.productInfo);
    }
}

/*
 * Matches when the recorded productId equals sku exactly, case included. The comparison is called
 * on productId, so productId must not be null.
 */
package app.billing;

import app.billing.entity.PlaybackController;

import h.a.j0.n_2;

/**
 * Keeps the recorded purchases of one SKU.
 */
public final class ProductIdFilter implements n_2<PlaybackController> {
    public final String sku;

    public ProductIdFilter(String sku) {
        this.sku = sku;
    }

    @Override
    public boolean test(PlaybackController transaction) {
        return transaction.productId.equals(sku);
    }
}

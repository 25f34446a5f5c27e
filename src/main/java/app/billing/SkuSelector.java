/*
 * Passes a SKU only when the holder's skus contains it. The collection is read at test time, so
 * SKUs added later count.
 */
package app.billing;

import h.a.j0.n_2;

/**
 * Passes the SKUs the store has details for.
 */
public final class SkuSelector implements n_2<String> {
    public final SkuHolder skuHolder;

    public SkuSelector(SkuHolder skuHolder) {
        this.skuHolder = skuHolder;
    }

    @Override
    public boolean test(String sku) {
        return skuHolder.skus.contains(sku);
    }
}

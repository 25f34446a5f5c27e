/*
 * Passes a product only when it is non-null and its getProductId is in productIds. Because the set
 * is shared, ids added to it later widen the filter.
 */
package app.billing;

import h.a.j0.n_2;

import video.cue.CueProduct;

import java.util.Set;

/**
 * Keeps the products whose id is in the set; the set is held by reference.
 */
public final class ProductSetFilter implements n_2<CueProduct> {
    public final Set<String> productIds;

    public ProductSetFilter(Set<String> productIds) {
        this.productIds = productIds;
    }

    @Override
    public boolean test(CueProduct product) {
        return product != null && productIds.contains(product.getProductId());
    }
}

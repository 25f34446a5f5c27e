package app.billing;

import java.util.Set;

import app.model.store.StoreProduct;

import h.a.j0.n_2;

/**
 * Keeps only products whose SKU is in the purchased set; the set is held by reference, not copied.
 */
public final class ActivePurchaseFilter implements n_2<StoreProduct> {

	public final Set<String> purchasedSkus;

	@Override public boolean test(StoreProduct product) { return purchasedSkus.contains(product.getSku()); }

	public ActivePurchaseFilter(Set<String> purchasedSkus) { this.purchasedSkus = purchasedSkus; }

}

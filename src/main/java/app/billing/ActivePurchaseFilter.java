/*
 * Accepts a product only when its SKU is in the purchased set given to the constructor; that set
 * is kept as passed.
 */
package app.billing;

import java.util.Set;

import video.cue.CueProduct;

import h.a.j0.n_2;

public final class ActivePurchaseFilter implements n_2<CueProduct> {

	public final Set<String> purchasedSkus;

	@Override public boolean test(CueProduct product) { return purchasedSkus.contains(product.getSku()); }

	public ActivePurchaseFilter(Set<String> purchasedSkus) { this.purchasedSkus = purchasedSkus; }

}

package app.billing;

import app.model.store.StoreProduct;

import h.a.j0.n_2;

/**
 * Matches products whose purchase type is exactly "subscription".
 */
public final class SubscriptionFilter implements n_2<StoreProduct> {

	public static final SubscriptionFilter INSTANCE = new SubscriptionFilter();

	@Override public boolean test(StoreProduct product) {
		return "subscription".equals(product.getPurchaseType());
	}

}

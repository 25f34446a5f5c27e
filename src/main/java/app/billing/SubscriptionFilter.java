/*
 * Passes a product only when its purchase type is exactly "subscription"; a null type fails.
 */
package app.billing;

import video.cue.CueProduct;

import h.a.j0.n_2;

public final class SubscriptionFilter implements n_2<CueProduct> {

	public static final SubscriptionFilter INSTANCE = new SubscriptionFilter();

	@Override public boolean test(CueProduct product) {
		return "subscription".equals(product.getPurchaseType());
	}

}

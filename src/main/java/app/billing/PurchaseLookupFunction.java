/*
 * Turns a SKU into a string, loading the repository's controllers when none are held, then
 * applying NonEmptyContentFilter, ProductIdFilter for that SKU and ValueMapper.
 */
package app.billing;

import h.a.j0.g_2;

public final class PurchaseLookupFunction implements g_2<String, String> {

	public final PurchaseRepository manager;

	@Override public String apply(String sku) {
		if (manager.controllers.isEmpty()) { manager.loadControllers(); }
		return (String) f.s.a.a.i_2.k0(manager.controllers)
				.b(NonEmptyContentFilter.INSTANCE)
				.b(new ProductIdFilter(sku))
				.E(ValueMapper.INSTANCE)
				.c()
				.j(null);
	}

	public PurchaseLookupFunction(PurchaseRepository manager) {
		this.manager = manager;
	}

}

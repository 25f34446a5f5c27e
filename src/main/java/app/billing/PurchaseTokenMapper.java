/*
 * Returns the Purchase list stored on the given Purchase.a result; one shared INSTANCE is
 * provided.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import h.a.j0.g_2;

import java.util.List;

public final class PurchaseTokenMapper implements g_2<Purchase.a, List<Purchase>> {

	public static final PurchaseTokenMapper INSTANCE = new PurchaseTokenMapper();

	@Override public List<Purchase> apply(Purchase.a purchase) { return purchase.a; }

}

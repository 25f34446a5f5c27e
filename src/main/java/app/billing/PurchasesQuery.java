/*
 * Maps a billing client to its queryPurchases answer for the skuType fixed at construction, so one
 * instance serves one type.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import h.a.j0.g_2;

/**
 * Asks the billing client for the purchases owned of one SKU type ("inapp" or "subs").
 */
public final class PurchasesQuery implements g_2<f.b.a.a.b, Purchase.a> {
    public final String skuType;

    public PurchasesQuery(String skuType) {
        this.skuType = skuType;
    }

    @Override
    public Purchase.a apply(f.b.a.a.b billingClient) {
        return billingClient.queryPurchases(skuType);
    }
}

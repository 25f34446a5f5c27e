/*
 * Asks the billing manager's findSkuDetails for the SKU and returns what j(null) gives on that
 * answer, so every lookup reads the manager's current cache.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import h.a.j0.g_2;

/**
 * The cached store details of a SKU, or null when there are none.
 */
public final class SkuDetailsMapper implements g_2<String, SkuDetails> {
    public final GooglePlayBillingManager billingManager;

    public SkuDetailsMapper(GooglePlayBillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public SkuDetails apply(String sku) {
        return billingManager.findSkuDetails(sku).j(null);
    }
}

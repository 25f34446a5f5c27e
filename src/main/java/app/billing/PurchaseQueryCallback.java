/*
 * Sorts one product's SKU into pendingSkus or inAppSkus by its purchase type, so the two lists can
 * be queried separately.
 */
package app.billing;

import h.a.j0.d_2;

import video.cue.CueProduct;

/**
 * Puts each product's SKU in the billing manager's list for its kind: subscriptions are queried
 * as "subs", everything else as "inapp".
 */
public final class PurchaseQueryCallback implements d_2<CueProduct> {
    public final GooglePlayBillingManager billingManager;

    public PurchaseQueryCallback(GooglePlayBillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void accept(CueProduct product) {
        String sku = product.getSku();
        // A null or empty SKU is skipped, since there is nothing to ask the store about.
        if (sku == null || sku.isEmpty()) {
            return;
        }
        // Only the exact type "subscription" goes to pendingSkus. A null or any other type counts
        // as in-app.
        if ("subscription".equals(product.getPurchaseType())) {
            billingManager.pendingSkus.add(sku);
        } else {
            billingManager.inAppSkus.add(sku);
        }
    }
}

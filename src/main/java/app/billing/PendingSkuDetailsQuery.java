/*
 * Holds the billing manager and the subscription SKU list until run. It then issues one query
 * whose completion Runnable updates the purchase repository.
 */
package app.billing;

import com.prinorix.app.App;

import java.util.LinkedList;

/**
 * Second step of the SKU details query: the subscription SKUs, queried as "subs"; when they are
 * in, the purchase repository rebuilds its product list and the owned purchases are restored.
 */
public final class PendingSkuDetailsQuery implements Runnable {
    public final GooglePlayBillingManager billingManager;
    public final LinkedList<String> skus;

    public PendingSkuDetailsQuery(GooglePlayBillingManager billingManager, LinkedList<String> skus) {
        this.billingManager = billingManager;
        this.skus = skus;
    }

    @Override
    public void run() {
        // refresh runs before queryPurchases(true), so the product list is rebuilt from the SKUs
        // this query cached before the owned purchases are read again.
        billingManager.querySkuDetailsByType("subs", skus, new Runnable() {
            @Override
            public void run() {
                App.instance.component.purchaseRepository().refresh();
                billingManager.queryPurchases(true);
            }
        });
    }
}

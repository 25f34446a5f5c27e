/*
 * Receives the store's answer to a SKU details query. When a is zero and a list came back, each
 * SKU is added to the manager's skus and its details are stored in skuDetailsMap under that SKU.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import timber.log.Timber;

/**
 * Caches the SKU details the store answered with, then runs the next step.
 */
public final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    public final GooglePlayBillingManager billingManager;
    public final Runnable next;

    public SkuDetailsResponseHandler(GooglePlayBillingManager billingManager, Runnable next) {
        this.billingManager = billingManager;
        this.next = next;
    }

    @Override
    public void a(f.b.a.a.f_2 result, List<SkuDetails> skuDetails) {
        Timber.d("onSkuDetailsResponse %1$d %2$s", result.a, result.b);
        if (result.a == 0 && skuDetails != null) {
            for (SkuDetails details : skuDetails) {
                // The key is the productId field of b, and the value cached is a from the same
                // details object.
                String sku = details.b.optString("productId");
                billingManager.skus.add(sku);
                billingManager.skuDetailsMap.put(sku, details.a);
            }
        }
        // next runs whatever the answer, so the chain of queries carries on even after a failed or
        // empty response.
        next.run();
    }
}

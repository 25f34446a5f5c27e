// Stand-in for Play Billing's BillingClient (billing stand-in) under the obfuscated name the app uses (a() = isReady).
package f.b.a.a;

import com.android.billingclient.api.Purchase;

public abstract class b {
    public abstract boolean a();

    /** The purchases owned for a SKU type ("inapp" or "subs"). */
    public abstract Purchase.a queryPurchases(String skuType);
}

// Stand-in for Play Billing's BillingClient (billing stand-in) under the obfuscated name the app uses (a() = isReady).
package f.b.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public abstract class b {
    public abstract boolean a();

    /** The purchases owned for a SKU type ("inapp" or "subs"). */
    public abstract Purchase.a queryPurchases(String skuType);

    /** launchBillingFlow: opens the store's purchase screen for the SKU; the outcome reaches the purchases-updated listener. */
    public abstract f_2 launchBillingFlow(Activity activity, e_2 skuDetails);
}

// Stand-in for Play Billing's PurchasesUpdatedListener (billing stand-in) under the obfuscated name the app uses (f = onPurchasesUpdated).
package f.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void f(f_2 result, List<Purchase> purchases);
}

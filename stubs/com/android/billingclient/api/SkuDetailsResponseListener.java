// Stand-in for Play Billing's SkuDetailsResponseListener (billing stand-in); a = onSkuDetailsResponse, as the app calls it.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void a(f.b.a.a.f_2 result, List<SkuDetails> skuDetails);
}

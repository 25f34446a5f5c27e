// Stand-in for Play Billing's SkuDetails (billing stand-in) under its public name; the same thing as the obfuscated f.b.a.a.e_2.
package com.android.billingclient.api;

import org.json.JSONException;

public class SkuDetails extends f.b.a.a.e_2 {
    public SkuDetails(String originalJson) throws JSONException {
        super(originalJson);
    }
}

// Stand-in for Play Billing's SkuDetails (billing stand-in) under the obfuscated name the app uses (a = original JSON, b = parsed JSON); com.android.billingclient.api.SkuDetails is the same thing under its public name.
package f.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    public final String a;
    public final JSONObject b;

    public e_2(String originalJson) throws JSONException {
        this.a = originalJson;
        this.b = new JSONObject(originalJson);
    }
}

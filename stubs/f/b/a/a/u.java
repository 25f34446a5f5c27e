// Stand-in for Play Billing's querySkuDetailsAsync task (billing stand-in) under the obfuscated name the app uses: answers each SKU asked for, of the type asked for, with no purchase.
package f.b.a.a;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class u implements Callable<Void> {
    public final c client;
    public final String skuType;
    public final List<n_2> skus;
    public final SkuDetailsResponseListener listener;

    public u(c client, String skuType, List<n_2> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        if (!client.a()) {
            listener.a(client.d(), null);
            return null;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (n_2 sku : skus) {
            // Each SKU gets details holding only productId and the requested type, with no price
            // or title, where Play Billing fills these from the store.
            JSONObject json = new JSONObject();
            json.put("productId", sku.a);
            json.put("type", skuType);
            details.add(new SkuDetails(json.toString()));
        }
        listener.a(m_2.k, details);
        return null;
    }
}

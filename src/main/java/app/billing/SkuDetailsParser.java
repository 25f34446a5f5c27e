/*
 * Builds SkuDetails from a JSON string. A JSONException is logged at debug level and turned into
 * null instead of being thrown to the caller.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import h.a.j0.g_2;

import org.json.JSONException;
import timber.log.Timber;

/**
 * Parses SKU details JSON; malformed JSON gives no details.
 */
public final class SkuDetailsParser implements g_2<String, SkuDetails> {
    public static final SkuDetailsParser INSTANCE = new SkuDetailsParser();

    @Override
    public SkuDetails apply(String json) {
        try {
            return new SkuDetails(json);
        } catch (JSONException e) {
            Timber.d(e);
            return null;
        }
    }
}

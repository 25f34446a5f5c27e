/*
 * Whether to initialize is decided once, in the constructor, from the display config, so a later
 * change to the Firebase flag is not picked up. The COPPA flag is read again before every
 * purchase, so turning it on later stops logging even after initialization. logPurchase builds a
 * Bundle with value, currency and item_name, plus the optional ids, and logs it with the type as
 * the event name.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.config.AppConfig2;
import app.core.RemoteConfigManager;

/**
 * Sends purchase events to Firebase Analytics. It is initialized when made, if the config enables
 * Firebase Analytics and the COPPA flag is off; until then it sends nothing.
 */
public class FirebaseTracker implements OptOutChecker {
    public final Context context;
    public FirebaseAnalytics analytics;
    public boolean initialized = false;

    public FirebaseTracker(Context context) {
        this.context = context;
        boolean enabled = RemoteConfigManager.observeDisplayConfig()
                .f(AppConfig2::isFirebaseAnalyticsEnabled)
                .j(false);
        if (enabled && !isOptedOut()) {
            analytics = FirebaseAnalytics.getInstance(context);
            initialized = true;
        }
    }

    @Override
    public final boolean isOptedOut() {
        return RemoteConfigManager.observeDisplayConfig()
                .f(AppConfig2::isCoppaEnabled)
                .j(false);
    }

    /**
     * Logs the purchase under its type ("purchase", "subscribe", "free_trial"); the order id and
     * content id are added only when known.
     */
    public void logPurchase(String type, double price, String currency, String name, String orderId, String contentId, String signature) {
        // Returns without logging when the tracker is not initialized, when the user is opted out,
        // when type is null or empty, or when currency or name is null.
        if (!initialized || isOptedOut() || TextUtils.isEmpty(type) || currency == null || name == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putDouble("value", price);
        params.putString("currency", currency);
        params.putString("item_name", name);
        // An empty order id is left out just like a null one: orderId "" with contentId "c1" sends
        // item_id but no transaction_id.
        if (!TextUtils.isEmpty(orderId)) {
            params.putString("transaction_id", orderId);
        }
        if (!TextUtils.isEmpty(contentId)) {
            params.putString("item_id", contentId);
        }
        analytics.logEvent(type, params);
    }
}

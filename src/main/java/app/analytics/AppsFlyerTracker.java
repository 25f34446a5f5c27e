/*
 * Sends login, registration, tracked and purchase events to the AppsFlyer SDK and routes AppsFlyer
 * deep links into the app. initialize must run first: it starts the SDK, sets the store, loads the
 * enabled event names from the remote display config and subscribes the deep-link listener. All
 * four log methods return early until initialized is true, and while the remote isCoppaEnabled
 * flag is on. The trackedEvents list gates logTrackedEvent by tracking name and logPurchase by
 * product id.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.prinorix.app.App;

import app.core2.AdConfig;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.deeplink.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AppsFlyerTracker implements RemoteDevices, OptOutChecker {

    public final Context context;
    /**
     * Stays null until initialize loads it; while it is null, logTrackedEvent and logPurchase send
     * nothing.
     */
    public List<String> trackedEvents;
    public boolean initialized = false;

    public AppsFlyerTracker(Context context) {
        Timber.i("initialized");
        this.context = context;
    }

    /**
     * Read from the remote display config on every call through AppConfig2::isCoppaEnabled, with
     * Boolean.FALSE given as the fallback, so turning the flag on stops later events without
     * re-initializing.
     */
    public final boolean isOptedOut() {
        return (Boolean) RemoteConfigManager.observeDisplayConfig()
            .f(AppConfig2::isCoppaEnabled)
            .j(Boolean.FALSE);
    }

    @Override
    public void initialize(String devKey) {
        // An empty key or an opt-out returns before initialized is set, so a later call with a
        // valid key and no opt-out can still start the SDK.
        if (TextUtils.isEmpty(devKey) || initialized || isOptedOut()) {
            return;
        }

        if (context == null) {
            return;
        }

        // Set before any SDK call, so any later initialize returns at the first check.
        initialized = true;

        // SDK debug logging is switched on only when AdConfig.debugLevel is above zero.
        if (AdConfig.debugLevel.intValue() > 0) {
            AppsFlyerLib.getInstance().setDebugLog(true);
        }

        AppsFlyerLib.getInstance().init(devKey, null, context);

        String installerPackageName;
        installerPackageName = App.instance.component.storeUtils().getConfig().getStore().getName();

        String store = "google";
        // The store name picks the out-of-store value. "amazon" in any case, for example "Amazon",
        // gives "amazon"; null or any other name gives "google".
        if ((installerPackageName != null) && installerPackageName.equalsIgnoreCase("amazon")) {
            store = "amazon";
        }

        AppsFlyerLib.getInstance().setOutOfStore(store);
        AppsFlyerLib.getInstance().start(context);
        // Read only here, and initialize runs once, so later changes to the enabled-events list
        // are not seen by this instance.
        trackedEvents = (List) RemoteConfigManager.observeDisplayConfig()
            .f(AppConfig2::getAppsFlyerEnabledEvents)
            .j(null);

        // Only a FOUND result with a readable, non-empty deep-link value reaches
        // Router.routeString; NOT_FOUND and any other status are only logged.
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(DeepLinkResult deepLinkResult) {
                DeepLinkResult.Status status = deepLinkResult.getStatus();

                if (status == DeepLinkResult.Status.FOUND) {

                    Timber.d("AppsFlyer - Deep Link Found");

                    DeepLink deepLink = deepLinkResult.getDeepLink();

                    // If toString throws, the link is dropped before any of its fields are read.
                    try {
                        Timber.d("AppsFlyer - Deep Link Data: %s", deepLink.toString());
                    } catch (Exception e) {
                        Timber.d("AppsFlyer - Deep Link Data Null");
                        return;
                    }

                    boolean isDeferred;

                    isDeferred = deepLink.isDeferred();

                    if (isDeferred) {
                        Timber.d("AppsFlyer - Deferred Deep Link");
                    } else {
                        Timber.d("AppsFlyer - Direct Deep Link");
                    }

                    // deep_link_sub2 from the click event is only logged as a referrer id and
                    // plays no part in routing.
                    if (deepLink.getClickEvent().has("deep_link_sub2")) {
                        Timber.d("AppsFlyer - ReferrerID: %s", deepLink.getStringValue("deep_link_sub2"));
                    }

                    String deepLinkData;

                    // A failure while reading the deep-link value ends the callback without
                    // routing.
                    try {
                        deepLinkData = deepLink.getDeepLinkValue();
                        Timber.d("AppsFlyer - Deep Link: %s", deepLinkData);
                    } catch (Exception e1) {
                        return;
                    }

                    if (!TextUtils.isEmpty(deepLinkData)) {
                        Router.routeString(deepLinkData);
                    }
                } else if (status == DeepLinkResult.Status.NOT_FOUND) {
                    Timber.d("AppsFlyer - Deep Link Not Found");
                } else {
                    DeepLinkResult.Error dlError = deepLinkResult.getError();
                    Timber.d("AppsFlyer - Deep Link Error: %s", dlError.toString());
                }
            }
        });
    }

    @Override
    public void logLogin(String userId, String method) {
        if (!initialized) {
            return;
        }

        if (isOptedOut()) {
            return;
        }

        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (TextUtils.isEmpty(method)) {
            return;
        }

        // The values sent with af_login come from f.b.b.a.a.L, given the method and the user id;
        // both were checked non-empty above.
        HashMap eventValues = f.b.b.a.a.L(method, userId);

        String eventName = "af_login";
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
    }

    @Override
    public void logRegistration(Map<String, Object> params) {
        if (!initialized) {
            return;
        }

        if (isOptedOut()) {
            return;
        }

        if (context == null) {
            return;
        }

        // params goes to logEvent as given, with no check of its own.
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", params);
    }

    @Override
    public void logTrackedEvent(String trackingName, String appsFlyerEventName, Map<String, Object> params) {
        if (!initialized) {
            return;
        }

        if (isOptedOut()) {
            return;
        }

        if (TextUtils.isEmpty(trackingName)) {
            return;
        }

        if (TextUtils.isEmpty(appsFlyerEventName)) {
            return;
        }

        // Only tracking names present in the remote list are sent, under the AppsFlyer name the
        // caller gives. For example, trackingName "signup" is sent only if "signup" is in
        // trackedEvents.
        if (trackedEvents != null && trackedEvents.contains(trackingName)) {
            if (context != null) {
                AppsFlyerLib.getInstance().logEvent(context, appsFlyerEventName, params);
            }
        }
    }

    @Override
    public void logPurchase(String productId, double price, String priceCurrency, String description, String receiptId, String contentId, String eventState) {

        if (isOptedOut()) {
            return;
        }

        // Currency and description must be non-null and productId non-empty; contentId and
        // receiptId may be null.
        if (priceCurrency == null || description == null || TextUtils.isEmpty(productId)) {
            return;
        }

        if (context == null) {
            return;
        }

        if (!initialized) {
            return;
        }

        // The product id itself must be in trackedEvents. The event name follows it, ignoring
        // case: "free_trial" gives af_start_trial, "subscribe" gives af_subscribe, and any other
        // id gives af_purchase.
        if (trackedEvents != null && trackedEvents.contains(productId)) {

            String eventName = "af_purchase";
            if (productId.equalsIgnoreCase("free_trial")) {
                eventName = "af_start_trial";
            } else if (productId.equalsIgnoreCase("subscribe")) {
                eventName = "af_subscribe";
            }

            Map<String, Object> eventValues = new HashMap<>();
            // The same price is sent as both af_price and af_revenue; for example, 4.99 fills
            // both.
            eventValues.put("af_price", price);
            eventValues.put("af_revenue", price);
            eventValues.put("af_currency", priceCurrency);
            eventValues.put("af_description", description);
            eventValues.put("af_content_type", productId);

            // Optional keys are added only when present, so a null contentId or receiptId leaves
            // its key out of the map.
            if (contentId != null) {
                eventValues.put("af_content_id", contentId);
            }

            if (receiptId != null) {
                eventValues.put("af_receipt_id", receiptId);
            }

            AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
        }
    }
}

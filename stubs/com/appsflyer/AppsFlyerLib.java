// Stand-in for the AppsFlyer attribution SDK (hosted service, not rebuilt): keeps the settings, the deep-link listener and the last event, sends nothing.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public boolean debugLog;
    public String devKey;
    public String outOfStore;
    public boolean started;
    public DeepLinkListener deepLinkListener;
    public String lastEvent;
    public Map<String, Object> lastValues;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public synchronized AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void setOutOfStore(String store) {
        outOfStore = store;
    }

    public synchronized void start(Context context) {
        if (devKey != null && !devKey.isEmpty()) {
            started = true;
        }
    }

    /**
     * The listener is only stored and never called here, while AppsFlyer calls onDeepLinking after
     * start with the link it found or did not find.
     */
    public synchronized void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    /** Sends nothing. */
    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        lastEvent = eventName;
        lastValues = values;
    }
}

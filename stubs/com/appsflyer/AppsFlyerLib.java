// Stand-in for the AppsFlyer attribution SDK (hosted service, not rebuilt): keeps the settings, the deep-link listener and logged events in memory, sends nothing.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public boolean debugLog;
    public String devKey;
    public String outOfStore;
    public boolean started;
    public DeepLinkListener deepLinkListener;
    /** Events logged after start: name and values. */
    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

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

    public synchronized void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> values) {
        if (!started || eventName == null) {
            return;
        }
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName,
                values == null ? new HashMap<>() : new HashMap<>(values)));
    }
}

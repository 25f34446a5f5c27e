// Stand-in for the comScore analytics SDK (hosted service, not rebuilt): keeps the configuration and view events in memory, sends nothing.
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static Context context;
    /** View events notified after start. */
    public static final List<Map<String, String>> viewEvents = new ArrayList<>();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static synchronized void start(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext();
        }
    }

    public static synchronized void notifyViewEvent(Map<String, String> labels) {
        if (context == null) {
            return;
        }
        viewEvents.add(labels == null ? new HashMap<>() : new HashMap<>(labels));
    }
}

// Stand-in for the comScore analytics SDK (hosted service, not rebuilt): keeps the configuration, sends nothing.
package com.comscore;

import android.content.Context;

import java.util.Map;

public final class Analytics {
    private static final Configuration configuration = new Configuration();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Empty here, so nothing is collected or sent; in comScore the start call starts the library's
     * data collection.
     */
    public static void start(Context appContext) {
    }

    /** Sends nothing. */
    public static void notifyViewEvent(Map<String, String> labels) {
    }
}

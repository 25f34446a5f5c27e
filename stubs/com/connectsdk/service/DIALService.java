// Stand-in for Connect SDK's DIALService (casting SDK not rebuilt): keeps the app names registered for DIAL launch.
package com.connectsdk.service;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DIALService extends DeviceService {
    private static final Set<String> registeredApps = new CopyOnWriteArraySet<>();

    /**
     * The name is only kept here, so no device is ever checked for the app.
     */
    public static void registerApp(String appName) {
        registeredApps.add(appName);
    }
}

// Stand-in for the app's MultiScreen service of Connect SDK (casting SDK not rebuilt): keeps the ids set and the TV commands sent; no TV answers.
package com.connectsdk.service;

import com.connectsdk.service.capability.Launcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiScreenService extends DeviceService {
    private static String applicationId;
    private static String channelId;

    /** Commands sent to the TV app, in order. */
    public final List<String> sentCommands = new CopyOnWriteArrayList<>();
    private boolean tvAppLaunched;

    public static void setApplicationID(String id) {
        applicationId = id;
    }

    public static void setChannelID(String id) {
        channelId = id;
    }

    public boolean isTVConnected() {
        return tvAppLaunched;
    }

    public void launchApplication() {
        tvAppLaunched = true;
    }

    public void sendTVCommand(String command, Launcher.AppInfoListener listener) {
        sentCommands.add(command);
    }
}

// Stand-in for WhisperLink's WifiDirectConnectionManager (SDK not rebuilt): the Wi-Fi Direct manager and channel, and whether a group is formed.
package com.amazon.whisperlink.port.android.transport;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

public class WifiDirectConnectionManager {
    private final WifiP2pManager manager;
    private final WifiP2pManager.Channel channel;
    private volatile boolean connected;

    public WifiDirectConnectionManager(Context context) {
        manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        channel = manager != null ? manager.initialize(context, context.getMainLooper(), null) : null;
    }

    public static WifiP2pConfig getConfig(String macAddress) {
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = macAddress;
        return config;
    }

    /** True when this device has Wi-Fi Direct. */
    public boolean isEnabled() {
        return manager != null && channel != null;
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    public WifiP2pManager getManager() {
        return manager;
    }

    public WifiP2pManager.Channel getChannel() {
        return channel;
    }
}

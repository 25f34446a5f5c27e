// Stand-in for WhisperLink's TWFDSocketFactory (SDK not rebuilt): keeps the Wi-Fi Direct connection listeners of open sockets.
package com.amazon.whisperlink.port.android.transport;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TWFDSocketFactory {
    public final WifiDirectConnectionManager mManager;
    private final List<ConnListener> listeners = new CopyOnWriteArrayList<>();

    public TWFDSocketFactory(WifiDirectConnectionManager manager) {
        this.mManager = manager;
    }

    public WifiDirectConnectionManager getCommunicationManager() {
        return mManager;
    }

    public void addConnectedListener(ConnListener listener) {
        listeners.add(listener);
    }

    public void removeConnectedListenner(ConnListener listener) {
        listeners.remove(listener);
    }

    /**
     * Waits for a Wi-Fi Direct connection to one peer; the waiting socket is woken (notifyAll)
     * once the group is formed and the peer's address is known.
     */
    public static class ConnListener implements WifiP2pManager.ConnectionInfoListener, WifiP2pManager.ActionListener {
        private final String macAddress;
        private final WifiDirectConnectionManager manager;
        private boolean connected;
        private String targetIpAddr;

        public ConnListener(String macAddress, WifiDirectConnectionManager manager) {
            this.macAddress = macAddress;
            this.manager = manager;
        }

        public synchronized boolean isConnected() {
            return connected;
        }

        public synchronized String getTargetIpAddr() {
            return targetIpAddr;
        }

        /** The group owner's address is the peer to reach when this device is not the owner. */
        @Override
        public synchronized void onConnectionInfoAvailable(WifiP2pInfo info) {
            if (info != null && info.groupFormed) {
                manager.setConnected(true);
                if (!info.isGroupOwner && info.groupOwnerAddress != null) {
                    targetIpAddr = info.groupOwnerAddress.getHostAddress();
                }
                connected = true;
                notifyAll();
            }
        }

        /** The connect request was accepted; the connection info follows separately. */
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int reason) {
            android.util.Log.w("TWFDSocketFactory", "Wi-Fi Direct connect to " + macAddress + " failed: " + reason);
        }
    }
}

// Stand-in for Connect SDK's ConnectableDevice (casting SDK not rebuilt): a device on the local network with its services; connect/disconnect tell its listeners (a disconnect on the main thread, later).
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final List<DeviceService> services;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private boolean connected;
    private String pairingKey;

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, DeviceService... services) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.services = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(services)));
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public Collection<DeviceService> getServices() {
        return services;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The listeners hear of it at once, on the caller's thread, and the stub never asks for
     * pairing or fails; Connect SDK connects each service over the network and tells the listeners
     * later.
     */
    public void connect() {
        connected = true;
        for (ConnectableDeviceListener listener : listeners) {
            listener.onDeviceReady(this);
        }
    }

    /** The listeners hear of it on the main thread afterwards, as the library posts it there. */
    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceDisconnected(this);
            }
        });
    }

    /**
     * The key is only stored here, where Connect SDK passes it to the service that asked for
     * pairing.
     */
    public void sendPairingKey(String key) {
        pairingKey = key;
    }

    public void cancelPairing() {
        pairingKey = null;
    }

    /** The first service that offers the capability type, or null. */
    public <T> T getCapability(Class<T> capability) {
        for (DeviceService service : services) {
            if (capability.isInstance(service)) {
                return capability.cast(service);
            }
        }
        return null;
    }

    public boolean hasCapability(String capability) {
        for (DeviceService service : services) {
            if (service.hasCapability(capability)) {
                return true;
            }
        }
        return false;
    }

    /** The name the device picker shows. */
    @Override
    public String toString() {
        return friendlyName != null ? friendlyName : ipAddress;
    }
}

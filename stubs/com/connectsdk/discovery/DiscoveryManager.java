// Stand-in for Connect SDK's DiscoveryManager (casting SDK not rebuilt): lists the devices offered to it; it does no network discovery, and on start it finds the one device offered on this machine (a TV at 127.0.0.1 with the app's TV app, a MultiScreenService).
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.MultiScreenService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {

    public enum PairingLevel {
        OFF, ON
    }

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean started;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        instance = new DiscoveryManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Throws an Error until init has been called, as callers expect. */
    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new Error("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    /**
     * The level is only stored and nothing here reads it, while in Connect SDK it decides whether
     * services that need pairing get paired.
     */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    /** Starts discovery: the TV offered on this machine is found. */
    public void start() {
        started = true;
        if (!devices.containsKey(LOCAL_ADDRESS)) {
            addDevice(new ConnectableDevice(LOCAL_ADDRESS, LOCAL_NAME, LOCAL_MODEL, new MultiScreenService()));
        }
    }

    /** The address, name and model of the device offered on this machine. */
    public static final String LOCAL_ADDRESS = "127.0.0.1";
    public static final String LOCAL_NAME = "TV on this machine";
    public static final String LOCAL_MODEL = "MultiScreen TV stand-in";

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Offers a device on the network; it is listed under its IP address. */
    public void addDevice(ConnectableDevice device) {
        synchronized (this) {
            devices.put(device.getIpAddress(), device);
        }
        for (DiscoveryManagerListener listener : listeners) {
            listener.onDeviceAdded(this, device);
        }
    }

    public synchronized Map<String, ConnectableDevice> getAllDevices() {
        return new LinkedHashMap<>(devices);
    }
}

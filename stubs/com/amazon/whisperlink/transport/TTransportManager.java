// Stand-in for WhisperLink's TTransportManager (SDK not rebuilt): no routes to other devices are known, so no callback transport is found.
package com.amazon.whisperlink.transport;

import com.amazon.whisperlink.service.DeviceCallback;

import o.a.a.o.e_2;

public class TTransportManager {
    private static final TTransportManager instance = new TTransportManager();

    public static TTransportManager getTransportManager() {
        return instance;
    }

    /** Returns null: no WhisperLink route to the callback's device is known here. */
    public e_2 getTransport(DeviceCallback callback, int timeout, String protocol) {
        return null;
    }
}

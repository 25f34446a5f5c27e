// Stand-in for WhisperLink's WhisperLinkUtil (SDK not rebuilt): this device's description and Thrift protocol choice.
package com.amazon.whisperlink.util;

import android.os.Build;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

import java.util.UUID;

public final class WhisperLinkUtil {
    private static final String DEVICE_MANAGER_SID = "device.manager";
    private static final Device localDevice = new Device(UUID.randomUUID().toString(), Build.MODEL, null);

    private WhisperLinkUtil() {
    }

    public static Description getDeviceManagerServiceDescription() {
        Description description = new Description();
        description.sid = DEVICE_MANAGER_SID;
        return description;
    }

    public static boolean isDeviceManagerService(Description description) {
        return description != null && DEVICE_MANAGER_SID.equals(description.sid);
    }

    /**
     * This device. No WhisperLink server runs here, so it has no routes.
     */
    public static Device getLocalDevice(boolean withRoutes) {
        return localDevice;
    }

    public static String printDeviceCallback(DeviceCallback callback) {
        return String.valueOf(callback);
    }

    /** "json" and "compact" pick those Thrift protocols; anything else is binary. */
    public static TProtocol convertStringToProtocol(String protocol, TTransport transport) {
        if ("json".equals(protocol)) {
            return new TJSONProtocol(transport);
        }
        if ("compact".equals(protocol)) {
            return new TCompactProtocol(transport);
        }
        return new TBinaryProtocol(transport);
    }
}

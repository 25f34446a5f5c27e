// Stand-in for WhisperLink's DeviceUtil (SDK not rebuilt): finds this device's IPv4 address on a Wi-Fi or Ethernet interface.
package com.amazon.whisperlink.android.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The first IPv4 address of an up wlan or eth interface, or null. */
    public static String getLocalWlanOrEthernetIPAddress() {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = network.getName();
                if (!network.isUp() || name == null || !(name.startsWith("wlan") || name.startsWith("eth"))) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            android.util.Log.w("DeviceUtil", "Could not list network interfaces", e);
        }
        return null;
    }
}

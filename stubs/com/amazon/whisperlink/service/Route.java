// Stand-in for WhisperLink's Route Thrift struct (SDK not rebuilt): the port a device is reached on.
package com.amazon.whisperlink.service;

public class Route {
    private final int unsecurePort;

    public Route(int unsecurePort) {
        this.unsecurePort = unsecurePort;
    }

    public int getUnsecurePort() {
        return unsecurePort;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Route && ((Route) other).unsecurePort == unsecurePort;
    }

    @Override
    public int hashCode() {
        return unsecurePort;
    }
}

// Stand-in for WhisperLink's Device Thrift struct (SDK not rebuilt): a device's id, account hint, routes and extended info.
package com.amazon.whisperlink.service;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Device {
    private final String uuid;
    private final String accountHint;
    private final ExtendedInfo exInfo;
    private final Map<String, Route> routes = new HashMap<>();

    public Device(String uuid, String accountHint, ExtendedInfo exInfo) {
        this.uuid = uuid;
        this.accountHint = accountHint;
        this.exInfo = exInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAccountHint() {
        return accountHint;
    }

    public ExtendedInfo getExInfo() {
        return exInfo;
    }

    /** Routes by channel name, e.g. "inet". */
    public Map<String, Route> getRoutes() {
        return routes;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Device)) {
            return false;
        }
        Device device = (Device) other;
        return Objects.equals(uuid, device.uuid) && Objects.equals(accountHint, device.accountHint)
                && routes.equals(device.routes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, accountHint, routes);
    }
}

// Stand-in for Connect SDK's DeviceService (casting SDK not rebuilt): one protocol a device offers, with the capability names it supports.
package com.connectsdk.service;

import java.util.Arrays;
import java.util.List;

public class DeviceService {

    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE
    }

    private final List<String> capabilities;

    protected DeviceService(String... capabilities) {
        this.capabilities = Arrays.asList(capabilities);
    }

    public boolean hasCapability(String capability) {
        return capabilities.contains(capability);
    }
}

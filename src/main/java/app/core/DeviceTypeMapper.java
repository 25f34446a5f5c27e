/*
 * Casts the input to DeviceConfigs and returns the entry for the device type reported by the app
 * component. One shared INSTANCE serves every caller.
 */
package app.core;

import com.prinorix.app.App;

import app.core.config.device.DeviceConfigs;

import h.a.j0.g_2;

/**
 * Rx helper mapper to pick the config for the current device type
 */
public final class DeviceTypeMapper implements g_2 {

    public static final DeviceTypeMapper INSTANCE = new DeviceTypeMapper();

    @Override
    public Object apply(final Object o) {
        final DeviceConfigs configs = (DeviceConfigs) o;
        // Only the exact lowercase strings match, and any other type returns null. A null type
        // makes the switch throw a NullPointerException.
        switch (App.instance.component.getDeviceInfo().getDeviceType()){
            case "tablet": return configs.getTablet();
            case "tv": return configs.getTv();
            case "handset": return configs.getHandset();
            default:
                return null;
        }
    }
}

/*
 * Gives static read access to the display configuration's feature switches by returning
 * RemoteConfigManager.observeDisplayConfig() as is; never instantiated.
 */
package app.core;

import app.config.AppConfig2;

import h.a.t;

/**
 * Read access to the feature switches of the loaded configuration (the display config's
 * "constants"); empty until a configuration is loaded.
 */
public final class ConfigProvider {

    private ConfigProvider() {
    }

    public static t<AppConfig2> features() {
        return RemoteConfigManager.observeDisplayConfig();
    }
}

/*
 * Wraps a single DeviceConfigs value, exposed through getType, that carries the settings per
 * device class.
 */
package app.config.services;

import app.config.BaseModel;
import app.core.config.device.DeviceConfigs;

/**
 * Data source settings, given once per device class.
 */
public class DataSourceSettings extends BaseModel {

    private DeviceConfigs type;

    public DeviceConfigs getType() {
        return type;
    }
}

/*
 * Three nullable DataSource fields, one per device class, read through getters; no code here
 * assigns them, so each stays null unless set elsewhere.
 */
package app.core.config.device;

import app.config.BaseModel;
import app.config.services.DataSource;

/**
 * A value given separately for tablets, TVs and handsets (see DeviceTypeMapper).
 */
public class DeviceConfigs extends BaseModel {

    private DataSource tablet;
    private DataSource tv;
    private DataSource handset;

    public DataSource getTablet() {
        return tablet;
    }

    public DataSource getTv() {
        return tv;
    }

    public DataSource getHandset() {
        return handset;
    }
}

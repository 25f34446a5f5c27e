/*
 * Holds notification settings bound to plist keys, with getters that return false and 0 when a key
 * is absent, while the nested Notice comes back as stored, possibly null.
 */
package app.config;

import java.io.Serializable;

import app.config.reflect.PlistField;

public class NotificationConfig extends BaseModel implements Serializable {

    @PlistField("enabled")
    private Boolean enabled;

    @PlistField("interval")
    private Integer interval;

    @PlistField("local_notification")
    private Notice localNotification;

    public int getInterval() {
        return interval != null ? interval.intValue() : 0;
    }

    public Notice getLocalNotification() {
        return localNotification;
    }

    public boolean isEnabled() {
        return enabled != null ? enabled.booleanValue() : false;
    }
}

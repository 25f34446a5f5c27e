/*
 * Reads the plist "type" string with exact, case-sensitive matches: "device" and "none" each have
 * a test, and null or any other value fails both.
 */
package app.config;

import app.config.reflect.PlistField;

public final class ControlType extends BaseModel {

    private static final String STANDARD = "standard";
    private static final String TYPE_DEVICE = "device";
    private static final String TYPE_NONE = "none";

    /** Type/theme of control display */
    @PlistField("type")
    private String type;

    public boolean isDevice() {
        return TYPE_DEVICE.equals(type);
    }

    public boolean isNone() {
        return TYPE_NONE.equals(type);
    }
}

/*
 * Groups a color string with integer brightness, hue and saturation values, each mapped from the
 * plist key of the same name.
 */
package app.config;

import app.config.reflect.PlistField;

import java.io.Serializable;

public final class ColorAdjustment extends BaseModel implements Serializable {

    @PlistField("color")
    private String color;
    @PlistField("brightness")
    private Integer brightness;
    @PlistField("hue")
    private Integer hue;
    @PlistField("saturation")
    private Integer saturation;
}

/*
 * Adds a nullable mask string to the track, value and color of TrackedValue.
 */
package app.config;

import androidx.annotation.Nullable;

import app.config.reflect.PlistField;

public class MaskStyle extends TrackedValue {

    @PlistField("mask")
    private String mask;

    @Nullable
    public String getMask() {
        return mask;
    }
}

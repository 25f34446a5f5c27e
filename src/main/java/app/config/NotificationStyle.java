/*
 * Adds a background color string to TrackedValue, converted by ViewUtils.parseColor on every call
 * with no default color given here.
 */
package app.config;

import androidx.annotation.ColorInt;

import app.config.reflect.PlistField;
import app.ui.helpers.ViewUtils;

public final class NotificationStyle extends TrackedValue {

    @PlistField("background_color")
    private String backgroundColor;

    @ColorInt
    public int getBackgroundColorValue() {
        return ViewUtils.parseColor(backgroundColor);
    }
}

/*
 * Base for plist-described tracked values: a track name, a value string and a color, extended by
 * MaskStyle and NotificationStyle.
 */
package app.config;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.config.reflect.PlistField;
import app.ui.helpers.ViewUtils;

import java.io.Serializable;

public class TrackedValue extends BaseModel implements Serializable {

    private static final String CURRENT_USER_LEVEL = "current_user_level";
    private static final String CURRENT_USER_POINTS = "current_user_points";

    @PlistField("track")
    private String track;
    @PlistField("value")
    private String value;
    @PlistField("color")
    private String color;

    /**
     * Color.WHITE is given as the default argument to ViewUtils.parseColorOrDefault.
     */
    @ColorInt
    public int getColorValue() {
        return ViewUtils.parseColorOrDefault(color, Color.WHITE);
    }

    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * Case-insensitive, so "Current_User_Level" also matches; a null track fails both this and
     * isCurrentUserPoints.
     */
    public boolean isCurrentUserLevel() {
        return CURRENT_USER_LEVEL.equalsIgnoreCase(track);
    }

    public boolean isCurrentUserPoints() {
        return CURRENT_USER_POINTS.equalsIgnoreCase(track);
    }
}

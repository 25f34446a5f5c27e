/*
 * Holds border and badge display values mapped from plist keys by @PlistField, including nested
 * text, indicator and notification models. String and boxed fields are returned as stored and may
 * be null, while the nested models and the width pass through h.a.t first.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.reflect.PlistField;

import java.io.Serializable;

public final class BorderStyle extends BaseModel implements Serializable {

    @PlistField("icon")
    private String icon;
    @PlistField("link")
    private String link;
    @PlistField("border_color")
    private String borderColor;
    @PlistField("border_width")
    private Float borderWidth;
    @PlistField("corner_radius")
    private Integer cornerRadius;
    @PlistField("is_avatar")
    private Boolean isAvatar;
    @PlistField("text")
    private EmptyModel text;
    @PlistField("indicator")
    private ImageFrame indicator;
    @PlistField("notification")
    private NotificationStyle notification;

    @Nullable
    public String getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return h.a.t.h(borderWidth).j(1f);
    }

    /**
     * Boxed and nullable: unboxing straight into an int when the key was absent throws
     * NullPointerException.
     */
    @Nullable
    public Integer getCornerRadius() {
        return cornerRadius;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public h.a.t<ImageFrame> getIndicator() {
        return h.a.t.h(indicator);
    }

    /**
     * Same null rule as getCornerRadius: check it before using it as a boolean condition.
     */
    @Nullable
    public Boolean getIsAvatar() {
        return isAvatar;
    }

    @Nullable
    public String getLink() {
        return link;
    }

    public h.a.t<NotificationStyle> getNotification() {
        return h.a.t.h(notification);
    }

    @NonNull
    public h.a.t<EmptyModel> getText() {
        return h.a.t.h(text);
    }
}

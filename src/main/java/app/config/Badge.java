package app.config;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.reflect.PlistField;
import app.ui.helpers.ViewUtils;

import java.io.Serializable;

public final class Badge extends BaseModel implements Serializable {

    /** Icon that will be shown in this badge */
    @PlistField("icon")
    private String icon;
    /** Title for the button, will show alongside with the icon */
    @PlistField("title")
    private String title;
    /** Link that the app will open when this button is clicked */
    @PlistField("link")
    private String link;
    /** Controls the current color of the badge */
    @PlistField("color")
    private String color;
    @PlistField("authenticated")
    private BorderStyle authenticated;
    @PlistField("text")
    private EmptyModel text;
    @PlistField("indicator")
    private ImageFrame indicator;
    @PlistField("notification")
    private NotificationStyle notification;
    @PlistField("progress")
    private MaskStyle progress;

    @Nullable
    public BorderStyle getAuthenticated() {
        return authenticated;
    }

    @ColorInt
    public int getColorValue() {
        return ViewUtils.parseColor(color);
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @NonNull
    public h.a.t<ImageFrame> getIndicator() {
        return h.a.t.h(indicator);
    }

    @Nullable
    public String getLink() {
        return link;
    }

    @NonNull
    public h.a.t<NotificationStyle> getNotification() {
        return h.a.t.h(notification);
    }

    @NonNull
    public h.a.t<MaskStyle> getProgress() {
        return h.a.t.h(progress);
    }

    @NonNull
    public h.a.t<EmptyModel> getText() {
        return h.a.t.h(text);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Overwrites the parsed icon; the annotation asks callers not to pass null.
     */
    public void setIcon(@NonNull final String icon) {
        this.icon = icon;
    }

    /**
     * Overwrites the parsed link; the annotation asks callers not to pass null.
     */
    public void setLink(@NonNull final String link) {
        this.link = link;
    }

    /**
     * The text shown on the badge icon (same as getText).
     */
    @NonNull
    public h.a.t<EmptyModel> getIconText() {
        return getText();
    }
}

/*
 * Popup message model filled from server data, in which most fields are optional wrappers and each
 * getter turns a missing value into a fixed default. Aspect ratio, scale type and progress colours
 * are stored as text and parsed on every call, falling back rather than throwing on bad input.
 * Media and options are never returned as null, so callers can read them directly, and the default
 * option is found by scanning the options. The nested Media and Progress classes hold the raw
 * strings for what is shown and for the progress bar.
 */
package app.model.message;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import app.cache.AdResponse;
import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Server message (content type "message") shown as a popup: an image, video or ads, with optional
 * countdown, counter, progress bar, link and option buttons.
 */
public class Message extends ContentItem {
    private AdResponse.AdRolls ads;
    private String adConfig;
    private String aspectRatio;
    /**
     * Boxed Booleans and Integers tell an absent value apart from false or 0, and the getters
     * below pick a default for each absent one.
     */
    private Boolean cancelable;
    private Integer countdown;
    private Boolean countdownCentered;
    private Boolean countdownVisible;
    private MessageCounter counter;
    private Boolean descriptionOverlay;
    private String link;
    private Media media;
    private List<MessageOption> options;
    private Progress progress;
    private String scaleType;
    private Boolean showLogo;
    private String trackingId;
    private Integer width;

    @Override
    public ContentType getContentType() {
        return ContentType.MESSAGE;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public AdResponse.AdRolls getAds() {
        return ads;
    }

    /**
     * Id of the ad configuration the message's ads are played with.
     */
    public String getAdConfig() {
        return adConfig;
    }

    /**
     * Width over height of the media area; "16:9" and "1.78" both work, anything else gives 16:9.
     */
    public float getAspectRatio() {
        if (!TextUtils.isEmpty(aspectRatio)) {
            try {
                // For example, "4:3" gives 4 / 3 ≈ 1.33 and "2.35" gives 2.35. A zero or negative
                // height or plain value, or more than one colon, ends at 16:9. Only the height is
                // checked in the colon form, so "0:9" returns 0.
                String[] parts = aspectRatio.split(":");
                if (parts.length == 2) {
                    float height = Float.parseFloat(parts[1].trim());
                    if (height > 0) {
                        return Float.parseFloat(parts[0].trim()) / height;
                    }
                } else {
                    float value = Float.parseFloat(aspectRatio.trim());
                    if (value > 0) {
                        return value;
                    }
                }
            } catch (NumberFormatException ignored) {
                // falls back to 16:9
            }
        }
        return 16f / 9f;
    }

    /**
     * A missing flag means the user may dismiss the message.
     */
    public boolean isCancelable() {
        return cancelable == null || cancelable;
    }

    /**
     * Seconds the image stays up before the message closes itself; 0 means no countdown.
     */
    public int getCountdown() {
        return countdown == null ? 0 : countdown;
    }

    public boolean isCountdownCentered() {
        // Unlike cancelable and countdownVisible, a missing flag here means false.
        return countdownCentered != null && countdownCentered;
    }

    /**
     * A missing flag means the countdown text is shown.
     */
    public boolean isCountdownVisible() {
        return countdownVisible == null || countdownVisible;
    }

    public MessageCounter getCounter() {
        return counter;
    }

    public boolean isDescriptionOverlay() {
        return descriptionOverlay != null && descriptionOverlay;
    }

    /**
     * The description with its HTML markup applied; empty without a description.
     */
    public CharSequence getDescriptionText() {
        String description = getDescription();
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        // FROM_HTML_MODE_LEGACY separates block elements with two newlines, and this Html.fromHtml
        // overload needs API 24.
        return Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
    }

    public String getLink() {
        return link;
    }

    public Media getMedia() {
        // When none was sent, a fresh empty Media is built on each call, with all its URLs null,
        // and it is not stored back.
        return media == null ? new Media() : media;
    }

    public List<MessageOption> getOptions() {
        // The stored list itself is returned, so changes made through it alter this message; an
        // absent list gives the immutable empty list.
        return options == null ? Collections.emptyList() : options;
    }

    /**
     * The option marked as default, used when the message ends without a choice; null if none.
     */
    public MessageOption getDefaultOption() {
        // When several options are marked default, the first one in list order wins.
        for (MessageOption option : getOptions()) {
            if (option.isDefault()) {
                return option;
            }
        }
        return null;
    }

    public Progress getProgressInfo() {
        return progress;
    }

    /**
     * How the image fills its area, from names like "center_crop" or "fit_center"; FIT_CENTER when
     * missing or unknown.
     */
    public ImageView.ScaleType getScaleType() {
        if (!TextUtils.isEmpty(scaleType)) {
            try {
                // The name is trimmed and upper-cased to match the enum constant, so " center_crop
                // " gives CENTER_CROP. An unknown name makes valueOf throw and lands on
                // FIT_CENTER.
                return ImageView.ScaleType.valueOf(scaleType.trim().toUpperCase(Locale.US));
            } catch (IllegalArgumentException ignored) {
                // falls back to FIT_CENTER
            }
        }
        return ImageView.ScaleType.FIT_CENTER;
    }

    public boolean isShowLogo() {
        return showLogo != null && showLogo;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Width of the dialog in dp; 0 lets the dialog use its default width.
     */
    public int getWidth() {
        return width == null ? 0 : width;
    }

    /**
     * What the message shows: an image (optionally opening actionUrl) or a video.
     */
    public static class Media implements Serializable {
        private String actionUrl;
        private String imageUrl;
        private String videoUrl;

        public String getActionUrl() {
            return actionUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * Progress bar that animates from startValue to endValue, both fractions from 0 to 1 in text
     * form. Colours are "#RRGGBB" or "#AARRGGBB"; an unset or invalid colour reads as 0.
     */
    public static class Progress implements Serializable {
        private String backgroundColor;
        private String color;
        private String endValue;
        private String startValue;

        public Integer getColor() {
            // getColor returns a boxed value while getBackgroundColor returns int; both are 0,
            // fully transparent, for a missing or bad colour.
            return parseColor(color);
        }

        public int getBackgroundColor() {
            return parseColor(backgroundColor);
        }

        public String getEndValue() {
            return endValue;
        }

        public String getStartValue() {
            return startValue;
        }

        private static int parseColor(String value) {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            try {
                // Color.parseColor also accepts some colour names such as "red"; anything else
                // throws IllegalArgumentException and gives 0.
                return android.graphics.Color.parseColor(value.trim());
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
    }

    /**
     * The gamification progress the message shows, whose level is drawn as a badge.
     */
    public h.a.t<app.model.gamification.Progress> getLevel() {
        // Returns whatever the inherited getGamificationObservable gives, and nothing is cached
        // here.
        return getGamificationObservable();
    }
}

/*
 * Base of every cue ad package: each subclass supplies getCreative, and every media getter here
 * reads through it, answering null when the creative is null. getMedia, getTrackingInfo and
 * getAdInfo are plain aliases of getCreative, so overriding getCreative changes all three.
 * getDuration builds on getDurationString to turn the raw seconds text into whole seconds. The
 * break position is kept in a nullable index that reads as 0 until setIndex runs.
 */
package video.cue.ads;

import android.text.TextUtils;

import app.model.ContentItem;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

/**
 * Ad package of a cue. Each kind holds its creative; the media getters read the creative, so a
 * package without one answers null.
 */
public abstract class ParsedAd extends ContentItem {
    /**
     * Boxed, so an index never set stays null, though getIndex reports both null and 0 as 0.
     */
    private Integer index;

    /**
     * The image, video or HTML the ad shows; may be null.
     */
    public abstract AdCreative getCreative();

    /**
     * Same as getCreative.
     */
    public AdCreative getMedia() {
        return getCreative();
    }

    /**
     * The creative, whose id is the ad's tracking id.
     */
    public AdCreative getTrackingInfo() {
        return getCreative();
    }

    /**
     * The creative, which carries the ad id reported with ad events.
     */
    public AdCreative getAdInfo() {
        return getCreative();
    }

    /**
     * Position of the ad in its break, 0 when unknown.
     */
    public int getIndex() {
        return index == null ? 0 : index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMediaUrl() {
        AdCreative creative = getCreative();
        return creative == null ? null : creative.getUrl();
    }

    public String getClickUrl() {
        AdCreative creative = getCreative();
        return creative == null ? null : creative.getClickUrl();
    }

    public String getWidthString() {
        AdCreative creative = getCreative();
        return creative == null ? null : creative.getWidth();
    }

    public String getHeightString() {
        AdCreative creative = getCreative();
        return creative == null ? null : creative.getHeight();
    }

    /**
     * Duration in seconds as received, e.g. "15" or "15.5".
     */
    public String getDurationString() {
        AdCreative creative = getCreative();
        return creative == null ? null : creative.getDuration();
    }

    /**
     * Duration in whole seconds as text, e.g. "15.5" gives "15"; "0" when unknown.
     */
    public String getDuration() {
        String duration = getDurationString();
        // Null and empty text give "0" here; whitespace-only text passes this check, trims to ""
        // and is caught below.
        if (TextUtils.isEmpty(duration)) {
            return "0";
        }
        try {
            // The cast truncates toward zero: "15.5" gives 15, "-2.7" gives -2, and "NaN" parses
            // but casts to 0.
            return String.valueOf((long) Double.parseDouble(duration.trim()));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}

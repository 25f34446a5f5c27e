/*
 * Base for ad creatives, storing addresses, id, sizes and duration as strings with plain
 * accessors. resolve rewrites only url and clickUrl through resolveUrl; HtmlAd.prepare calls it,
 * and the other fields stay as set.
 */
package video.cue.ads;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * What an ad shows: an image, a video or an HTML snippet. Sizes and duration are kept as the text
 * they were received in; the duration is in seconds.
 */
public abstract class AdCreative implements Serializable {
    private String clickUrl;
    /**
     * Kept as the text received; nothing here parses it into a number.
     */
    private String duration;
    private String height;
    private String id;
    private String url;
    private String width;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Makes the addresses usable as they are: surrounding white space (common in ad XML) is
     * removed and a protocol-relative address ("//host/path") gets https.
     */
    public void resolve() {
        url = resolveUrl(url);
        clickUrl = resolveUrl(clickUrl);
    }

    private static String resolveUrl(String value) {
        // Null or empty values are returned unchanged, so resolve can run before the fields are
        // set.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        String trimmed = value.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }
}

/*
 * A Serializable data holder for one companion creative, filled through setters and queried by
 * CompanionAdFilter for image companions of known size. Width and height are 0 and the string
 * fields null until set. The two tracker lists are created empty with the object and returned
 * directly, so callers add URLs to the returned lists; there are no setters for them.
 */
package app.core.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Companion banner of a VAST ad: an image (static resource) or HTML shown next to the ad video,
 * with its click-through and its view trackers.
 */
public class CompanionAd implements Serializable {
    private String id;
    /**
     * Width and height stay 0 until set, and CompanionAdFilter drops companions whose width or
     * height is not above 0.
     */
    private int width;
    private int height;
    private String creativeType;
    private String staticResourceUrl;
    private String htmlResource;
    private String iframeResourceUrl;
    private String clickThroughUrl;
    /**
     * Final and created here, so the getters never return null; the declared ArrayList type is
     * Serializable.
     */
    private final ArrayList<String> clickTrackingUrls = new ArrayList<>();
    private final ArrayList<String> creativeViewUrls = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public String getStaticResourceUrl() {
        return staticResourceUrl;
    }

    public void setStaticResourceUrl(String staticResourceUrl) {
        this.staticResourceUrl = staticResourceUrl;
    }

    public String getHtmlResource() {
        return htmlResource;
    }

    public void setHtmlResource(String htmlResource) {
        this.htmlResource = htmlResource;
    }

    public String getIframeResourceUrl() {
        return iframeResourceUrl;
    }

    public void setIframeResourceUrl(String iframeResourceUrl) {
        this.iframeResourceUrl = iframeResourceUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<String> getCreativeViewUrls() {
        return creativeViewUrls;
    }

    /**
     * True for an image: a static resource whose creative type is an image type, or unset.
     */
    public boolean isImage() {
        // An empty URL is never an image. Example: type "IMAGE/PNG" passes after lowercasing,
        // "text/html" fails, and a null type with a URL passes.
        return !TextUtils.isEmpty(staticResourceUrl)
                && (TextUtils.isEmpty(creativeType) || creativeType.toLowerCase().startsWith("image/"));
    }
}

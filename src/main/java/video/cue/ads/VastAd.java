/*
 * VAST package that keeps the tag url and its video creative apart. getCreative is narrowed to
 * VideoAd, so the inherited media getters read the video, not the tag, and answer null until
 * setCreative runs.
 */
package video.cue.ads;

import app.model.ContentType;

/**
 * VAST ad (package type "vast"): url is the ad tag to fetch; the video found in the VAST answer is
 * its creative.
 */
public class VastAd extends ParsedAd {
    private String url;
    private VideoAd creative;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public VideoAd getCreative() {
        return creative;
    }

    public void setCreative(VideoAd creative) {
        this.creative = creative;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_VAST;
    }
}

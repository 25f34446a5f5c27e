/*
 * Video ad package whose creative is its VideoAd; while that is null, every inherited media getter
 * answers null.
 */
package video.cue.ads;

import app.model.ContentType;

/**
 * Video ad (package type "vid").
 */
public class VidAd extends ParsedAd {
    private VideoAd video;

    public VideoAd getVideo() {
        return video;
    }

    @Override
    public AdCreative getCreative() {
        return video;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_VID;
    }
}

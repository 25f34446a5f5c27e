/*
 * Static ad package whose one creative is its MediaRecord. getRecord, getInfo and getCreative all
 * return that same field, so they are all null when it is.
 */
package video.cue.ads;

import app.model.ContentType;

/**
 * Static ad (package type "static"): one image shown for its duration.
 */
public class MediaSourceInfo extends ParsedAd {
    private MediaRecord record;

    public MediaRecord getRecord() {
        return record;
    }

    /**
     * Same as getRecord.
     */
    public MediaRecord getInfo() {
        return record;
    }

    @Override
    public AdCreative getCreative() {
        return record;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_STATIC;
    }
}

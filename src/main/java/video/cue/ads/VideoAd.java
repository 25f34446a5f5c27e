/*
 * Ad video with an optional caption. Caption carries an image url and text, getName returns the
 * same text, and getAuthor returns the caption itself.
 */
package video.cue.ads;

import java.io.Serializable;

/**
 * Video of an ad. As a choice of an op_vid ad it also has a caption: the text and picture shown
 * on the choice tile (the advertiser).
 */
public class VideoAd extends AdCreative {
    private Caption caption;

    public Caption getCaption() {
        // A missing caption yields a new empty Caption on each call, so callers never get null,
        // but that Caption's fields are null.
        return caption == null ? new Caption() : caption;
    }

    /**
     * The advertiser shown on the choice tile; the caption under another name.
     */
    public Caption getAuthor() {
        return getCaption();
    }

    public static class Caption implements Serializable {
        private String imageUrl;
        private String text;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        /**
         * The caption text, which names the advertiser.
         */
        public String getName() {
            return text;
        }
    }
}

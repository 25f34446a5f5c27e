/*
 * Holds the two VideoAd choices and the picked position; getCreative returns rightChoice only for
 * position 1 and leftChoice for any other value.
 */
package video.cue.ads;

import app.model.ContentType;

/**
 * Opt-in video ad (package type "op_vid"): the viewer picks one of two videos, 0 for the left and 1
 * for the right; the left one plays when nobody picks.
 */
public class ChoiceAd extends ParsedAd {
    private VideoAd leftChoice;
    private VideoAd rightChoice;
    /**
     * Starts at 0, so getCreative gives the left video until setVideoPosition is called; -1 or 2
     * also give the left.
     */
    private int videoPosition;

    public VideoAd getLeftChoice() {
        return leftChoice;
    }

    public VideoAd getRightChoice() {
        return rightChoice;
    }

    /**
     * Same as getLeftChoice.
     */
    public VideoAd getLeftInfo() {
        return leftChoice;
    }

    /**
     * Same as getRightChoice.
     */
    public VideoAd getRightInfo() {
        return rightChoice;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int position) {
        this.videoPosition = position;
    }

    /**
     * The picked video.
     */
    @Override
    public AdCreative getCreative() {
        // A missing right choice at position 1 yields null, not the left video.
        return videoPosition == 1 ? rightChoice : leftChoice;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_OP_VID;
    }
}

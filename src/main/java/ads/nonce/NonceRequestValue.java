/*
 * Immutable value implementation of NonceRequest: one constructor sets fourteen final fields, and
 * the getters return them unchanged. equals compares field by field through the other object's
 * getters, so it matches any NonceRequest implementation with equal values. hashCode mixes the
 * same fields in the same order, so equal objects hash alike. toString prints every field under a
 * fixed label and shows null as null.
 */
package ads.nonce;

public final class NonceRequestValue extends NonceRequest {

    /**
     * Nullable: in equals, null matches only null, and in hashCode it contributes 0.
     */
    public final Boolean continuousPlayback;
    /**
     * equals and hashCode dereference this without a null check.
     */
    public final Boolean iconsSupported;
    /**
     * This field and the next four are nullable in the same way as continuousPlayback.
     */
    public final Integer nonceLengthLimit;
    public final Integer videoPlayerHeight;
    public final Integer videoPlayerWidth;
    public final Boolean willAdPlayMuted;
    public final Boolean willAdAutoPlay;
    /**
     * This string and the six after it are handled like iconsSupported, dereferenced directly in
     * equals and hashCode.
     */
    public final String descriptionUrl;
    public final String omidPartnerName;
    public final String omidPartnerVersion;
    public final String omidVersion;
    public final String playerType;
    public final String playerVersion;
    public final String ppid;

    @Override
    public final boolean equals(Object obj) {
        // The identity check comes first, so an instance equals itself even when a non-nullable
        // field holds null.
        if (obj == this) {
            return true;
        }
        // A null argument, or an object that is not a NonceRequest, fails instanceof and returns
        // false.
        if (obj instanceof NonceRequest) {
            NonceRequest nonceRequest = (NonceRequest) obj;
            Boolean continuousPlayback = this.continuousPlayback;
            // Each nullable field uses the same test: null matches only a null getter result;
            // otherwise Boolean or Integer equals decides, and that also returns false for a null
            // argument.
            if ((continuousPlayback == null ? nonceRequest.getContinuousPlayback() == null : continuousPlayback.equals(nonceRequest.getContinuousPlayback())) && this.iconsSupported.equals(nonceRequest.getIconsSupported())) {
                Integer nonceLengthLimit = this.nonceLengthLimit;
                // The checks are nested in field order, and the first mismatch falls through to
                // return false without evaluating the rest.
                if (nonceLengthLimit == null ? nonceRequest.getNonceLengthLimit() == null : nonceLengthLimit.equals(nonceRequest.getNonceLengthLimit())) {
                    Integer videoPlayerHeight = this.videoPlayerHeight;
                    if (videoPlayerHeight == null ? nonceRequest.getVideoPlayerHeight() == null : videoPlayerHeight.equals(nonceRequest.getVideoPlayerHeight())) {
                        Integer videoPlayerWidth = this.videoPlayerWidth;
                        if (videoPlayerWidth == null ? nonceRequest.getVideoPlayerWidth() == null : videoPlayerWidth.equals(nonceRequest.getVideoPlayerWidth())) {
                            Boolean willAdPlayMuted = this.willAdPlayMuted;
                            if (willAdPlayMuted == null ? nonceRequest.getWillAdPlayMuted() == null : willAdPlayMuted.equals(nonceRequest.getWillAdPlayMuted())) {
                                Boolean willAdAutoPlay = this.willAdAutoPlay;
                                // The last step checks willAdAutoPlay and then the seven strings
                                // in declaration order, and && stops at the first unequal one.
                                if ((willAdAutoPlay == null ? nonceRequest.getWillAdAutoPlay() == null : willAdAutoPlay.equals(nonceRequest.getWillAdAutoPlay())) && this.descriptionUrl.equals(nonceRequest.getDescriptionUrl()) && this.omidPartnerName.equals(nonceRequest.getOmidPartnerName()) && this.omidPartnerVersion.equals(nonceRequest.getOmidPartnerVersion()) && this.omidVersion.equals(nonceRequest.getOmidVersion()) && this.playerType.equals(nonceRequest.getPlayerType()) && this.playerVersion.equals(nonceRequest.getPlayerVersion()) && this.ppid.equals(nonceRequest.getPpid())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Boolean continuousPlayback = this.continuousPlayback;
        // Each step xors in a field's hash, using 0 for a null nullable field, then multiplies by
        // 1000003, and int overflow wraps. For example, a continuousPlayback of TRUE enters as
        // 1231 and a null one enters as 0.
        int hash = (((continuousPlayback == null ? 0 : continuousPlayback.hashCode()) ^ 1000003) * 1000003 ^ this.iconsSupported.hashCode()) * 1000003;
        Integer nonceLengthLimit = this.nonceLengthLimit;
        hash = (hash ^ (nonceLengthLimit == null ? 0 : nonceLengthLimit.hashCode())) * 1000003;
        Integer videoPlayerHeight = this.videoPlayerHeight;
        hash = (hash ^ (videoPlayerHeight == null ? 0 : videoPlayerHeight.hashCode())) * 1000003;
        Integer videoPlayerWidth = this.videoPlayerWidth;
        // Two requests that differ only in videoPlayerWidth, one null and one 0, hash alike
        // because Integer 0 also hashes to 0, but equals tells them apart.
        hash = (hash ^ (videoPlayerWidth == null ? 0 : videoPlayerWidth.hashCode())) * 1000003;
        Boolean willAdPlayMuted = this.willAdPlayMuted;
        hash = (hash ^ (willAdPlayMuted == null ? 0 : willAdPlayMuted.hashCode())) * 1000003;
        Boolean willAdAutoPlay = this.willAdAutoPlay;
        hash = (hash ^ (willAdAutoPlay == null ? 0 : willAdAutoPlay.hashCode())) * 1000003;
        // From here on the strings are dereferenced without a null check, the same as in equals.
        hash = (hash ^ this.descriptionUrl.hashCode()) * 1000003;
        hash = (hash ^ this.omidPartnerName.hashCode()) * 1000003;
        hash = (hash ^ this.omidPartnerVersion.hashCode()) * 1000003;
        hash = (hash ^ this.omidVersion.hashCode()) * 1000003;
        hash = (hash ^ this.playerType.hashCode()) * 1000003;
        hash = (hash ^ this.playerVersion.hashCode()) * 1000003;
        // The last field is xored in without a final multiply.
        return hash ^ this.ppid.hashCode();
    }

    @Override
    public final String toString() {
        // Boxed values are turned into text first so their lengths can size the builder, and the
        // strings are measured through String.valueOf in the capacity sum.
        String continuousPlaybackText = String.valueOf(this.continuousPlayback);
        String iconsSupportedText = String.valueOf(this.iconsSupported);
        String nonceLengthLimitText = String.valueOf(this.nonceLengthLimit);
        String videoPlayerHeightText = String.valueOf(this.videoPlayerHeight);
        String videoPlayerWidthText = String.valueOf(this.videoPlayerWidth);
        String willAdPlayMutedText = String.valueOf(this.willAdPlayMuted);
        String willAdAutoPlayText = String.valueOf(this.willAdAutoPlay);
        String descriptionUrl = this.descriptionUrl;
        String omidPartnerName = this.omidPartnerName;
        String omidPartnerVersion = this.omidPartnerVersion;
        String omidVersion = this.omidVersion;
        String playerType = this.playerType;
        String playerVersion = this.playerVersion;
        String ppid = this.ppid;
        // The capacity 249 is exactly the length of the fixed label text, and each value's printed
        // length is added to it, with a null counted as the four characters of null.
        return new StringBuilder(continuousPlaybackText.length() + 249 + iconsSupportedText.length() + nonceLengthLimitText.length() + videoPlayerHeightText.length() + videoPlayerWidthText.length() + willAdPlayMutedText.length() + willAdAutoPlayText.length() + String.valueOf(descriptionUrl).length() + String.valueOf(omidPartnerName).length() + String.valueOf(omidPartnerVersion).length() + String.valueOf(omidVersion).length() + String.valueOf(playerType).length() + String.valueOf(playerVersion).length() + String.valueOf(ppid).length()).append("NonceRequest{continuousPlayback=").append(continuousPlaybackText).append(", iconsSupported=").append(iconsSupportedText).append(", nonceLengthLimit=").append(nonceLengthLimitText).append(", videoPlayerHeight=").append(videoPlayerHeightText).append(", videoPlayerWidth=").append(videoPlayerWidthText).append(", willAdPlayMuted=").append(willAdPlayMutedText).append(", willAdAutoPlay=").append(willAdAutoPlayText).append(", descriptionURL=").append(descriptionUrl).append(", omidPartnerName=").append(omidPartnerName).append(", omidPartnerVersion=").append(omidPartnerVersion).append(", omidVersion=").append(omidVersion).append(", playerType=").append(playerType).append(", playerVersion=").append(playerVersion).append(", ppid=").append(ppid).append("}").toString();
    }

    @Override
    public final Boolean getContinuousPlayback() {
        return this.continuousPlayback;
    }

    @Override
    public final Boolean getIconsSupported() {
        return this.iconsSupported;
    }

    @Override
    public final Integer getNonceLengthLimit() {
        return this.nonceLengthLimit;
    }

    @Override
    public final Integer getVideoPlayerHeight() {
        return this.videoPlayerHeight;
    }

    @Override
    public final Integer getVideoPlayerWidth() {
        return this.videoPlayerWidth;
    }

    @Override
    public final Boolean getWillAdPlayMuted() {
        return this.willAdPlayMuted;
    }

    @Override
    public final Boolean getWillAdAutoPlay() {
        return this.willAdAutoPlay;
    }

    @Override
    public final String getDescriptionUrl() {
        return this.descriptionUrl;
    }

    @Override
    public final String getOmidPartnerName() {
        return this.omidPartnerName;
    }

    @Override
    public final String getOmidPartnerVersion() {
        return this.omidPartnerVersion;
    }

    @Override
    public final String getOmidVersion() {
        return this.omidVersion;
    }

    @Override
    public final String getPlayerType() {
        return this.playerType;
    }

    @Override
    public final String getPlayerVersion() {
        return this.playerVersion;
    }

    @Override
    public final String getPpid() {
        return this.ppid;
    }

    /**
     * No argument is checked here; a null iconsSupported or null string can make later equals or
     * hashCode calls throw NullPointerException.
     */
    public NonceRequestValue(Boolean continuousPlayback, Boolean iconsSupported, Integer nonceLengthLimit, Integer videoPlayerHeight, Integer videoPlayerWidth, Boolean willAdPlayMuted, Boolean willAdAutoPlay, String descriptionUrl, String omidPartnerName, String omidPartnerVersion, String omidVersion, String playerType, String playerVersion, String ppid) {
        this.continuousPlayback = continuousPlayback;
        this.iconsSupported = iconsSupported;
        this.nonceLengthLimit = nonceLengthLimit;
        this.videoPlayerHeight = videoPlayerHeight;
        this.videoPlayerWidth = videoPlayerWidth;
        this.willAdPlayMuted = willAdPlayMuted;
        this.willAdAutoPlay = willAdAutoPlay;
        this.descriptionUrl = descriptionUrl;
        this.omidPartnerName = omidPartnerName;
        this.omidPartnerVersion = omidPartnerVersion;
        this.omidVersion = omidVersion;
        this.playerType = playerType;
        this.playerVersion = playerVersion;
        this.ppid = ppid;
    }
}

/*
 * Static ad image whose duration getter returns the creative's duration text as is, with no
 * rounding or default.
 */
package video.cue.ads;

/**
 * Image of a static ad.
 */
public class MediaRecord extends AdCreative {

    /**
     * How long the image stays up, whole or fractional seconds as text, e.g. "15".
     */
    public String getDurationText() {
        return getDuration();
    }
}

/*
 * Casts a ParsedAd to MediaSourceInfo so ContentCountdown.getDuration can read its record; any
 * other ParsedAd type throws ClassCastException.
 */
package ads.vast.tracking;

import video.cue.ads.MediaSourceInfo;
import video.cue.ads.ParsedAd;

public final class PlayerCastFunction implements h.a.j0.g_2<ParsedAd, MediaSourceInfo> {
    public static final PlayerCastFunction INSTANCE = new PlayerCastFunction();

    @Override
    public final MediaSourceInfo apply(ParsedAd obj) {
        return (MediaSourceInfo) obj;
    }
}

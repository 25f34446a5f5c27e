/*
 * Picks the first ParsedAd of the owner's active cue for ContentCountdown.getDuration, or null
 * when there is no active cue or its ad list is empty. findActiveCue is called up to three times,
 * and the ad is taken from the last call.
 */
package ads.vast.tracking;

import video.cue.ads.ParsedAd;

public final class FirstMediaFunction implements h.a.j0.g_2<ContentCountdown.ContentPlaybackListener, ParsedAd> {
    public static final FirstMediaFunction INSTANCE = new FirstMediaFunction();

    @Override
    public final ParsedAd apply(ContentCountdown.ContentPlaybackListener obj) {
        ContentPlaybackBinding contentPlaybackBinding = (ContentPlaybackBinding) obj;
        return (contentPlaybackBinding.owner.findActiveCue() == null || contentPlaybackBinding.owner.findActiveCue().getParsedAds().isEmpty()) ? null : (ParsedAd) contentPlaybackBinding.owner.findActiveCue().getParsedAds().get(0);
    }
}

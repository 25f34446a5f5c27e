package app.core;

import com.prinorix.entity.VAST;

import video.cue.Cue;

import h.a.j0.n_2;

/**
 * Rx helper filter: non-VAST cues, or VAST cues whose first ad is parsed
 */
public final class HasVastAdFilter implements n_2 {

    public static final HasVastAdFilter INSTANCE = new HasVastAdFilter();

    /**
     * VAST cues pass only when the first ad exists and has been parsed.
     */
    @Override
    public boolean test(final Object o) {
        final Cue cue = (Cue) o;
        return !cue.isVast() || (cue.getVastAds() != null && cue.getVastAds().size() > 0 &&
                cue.getVastAds().get(0) != null && ((VAST) cue.getVastAds().get(0)).mParsedAd != null);
    }
}

/*
 * Passes a Cue whose cue type is exactly "user_interaction". HasAdsFilter relies on it.
 */
package app.core;

import video.cue.Cue;

import h.a.j0.n_2;

/**
 * Rx helper filter: user interaction cues
 */
public final class IsUserInteractionFilter implements n_2 {

    public static final IsUserInteractionFilter INSTANCE = new IsUserInteractionFilter();

    @Override
    public boolean test(final Object o) {
        // The match is case-sensitive, and a null cue type gives false.
        return "user_interaction".equals(((Cue) o).getCueType());
    }
}

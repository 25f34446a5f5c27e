package app.core;

import video.cue.Cue;

import h.a.j0.g_2;

/**
 * Rx helper mapper to consume one iteration of a cue
 */
public final class PrepareAdMapper implements g_2 {

    public static final PrepareAdMapper INSTANCE = new PrepareAdMapper();

    /**
     * Side effect: each pass through this mapper uses up one iteration of the same cue instance.
     */
    @Override
    public Object apply(final Object o) {
        final Cue cue = (Cue) o;
        cue.consumeIteration();
        return cue;
    }
}

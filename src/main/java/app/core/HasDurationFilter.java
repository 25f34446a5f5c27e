package app.core;

import video.cue.Cue;

import h.a.j0.n_2;

/**
 * Rx helper filter: cues with iterations left
 */
public final class HasDurationFilter implements n_2 {

    public static final HasDurationFilter INSTANCE = new HasDurationFilter();

    /**
     * Zero means exhausted; negative counts still pass.
     */
    @Override
    public boolean test(final Object o) {
        return ((Cue) o).getIterations() != 0;
    }
}

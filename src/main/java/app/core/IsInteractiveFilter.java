package app.core;

import video.cue.Cue;

import h.a.j0.n_2;

/**
 * Rx helper filter: non-interactive cues with iterations left
 */
public final class IsInteractiveFilter implements n_2 {

    public static final IsInteractiveFilter INSTANCE = new IsInteractiveFilter();

    /**
     * Interactive cues and cues with zero iterations left are dropped.
     */
    @Override
    public boolean test(final Object o) {
        return !((Cue) o).isInteractive() && ((Cue) o).getIterations() != 0;
    }
}

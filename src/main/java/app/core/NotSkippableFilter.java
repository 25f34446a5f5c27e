/*
 * Passes a cue that is not an ad or offering. When built with skippable false, it passes every
 * cue.
 */
package app.core;

import video.cue.Cue;

import h.a.j0.n_2;

/**
 * Rx helper filter to check skip state
 */
public final class NotSkippableFilter implements n_2 {
    public final boolean skippable;

    public NotSkippableFilter(boolean isSkippable) {
        skippable = isSkippable;
    }

    @Override
    public boolean test(final Object o) {
        return !((Cue) o).isAdOrOffering() ||  !skippable;
    }
}

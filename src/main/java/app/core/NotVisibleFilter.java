package app.core;

import video.cue.Cue;

import h.a.j0.n_2;

/**
 * Rx helper filter to test cue is not visible
 */
public final class NotVisibleFilter implements n_2 {
    public final AdsManager owner;

    public NotVisibleFilter(AdsManager instance){
        owner = instance;
    }

    /**
     * Keeps cues the manager does not report as currently visible.
     */
    @Override
    public boolean test(final Object o) {
        return !owner.isVisible((Cue) o);
    }
}

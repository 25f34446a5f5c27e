package app.core;

import h.a.j0.n_2;

/**
 * Rx helper filter: timestamps not after the threshold
 */
public final class NotAfterFilter implements n_2 {
    public final long threshold;

    public NotAfterFilter(long limit){
        threshold = limit;
    }

    /**
     * Inclusive: a value equal to the threshold passes.
     */
    @Override
    public boolean test(final Object o) {
        return (Long) o <= threshold;
    }
}

package app.core;

import h.a.j0.g_2;

/**
 * Rx helper mapper: whether a timestamp lies before the threshold
 */
public final class TimeNotBefore implements g_2 {
    public final long threshold;

    public TimeNotBefore(long limit){
        threshold = limit;
    }

    /**
     * Returns true only when the timestamp is strictly below the threshold; throws if the input is
     * not a Long.
     */
    @Override
    public Object apply(final Object o) {
        return (Long) o < threshold;
    }
}

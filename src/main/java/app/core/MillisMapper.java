package app.core;

import h.a.j0.g_2;

import java.util.concurrent.TimeUnit;

/**
 * Rx helper mapper to convert a duration in the given unit to milliseconds
 */
public final class MillisMapper implements g_2 {

    public final TimeUnit unit;

    public MillisMapper(final TimeUnit mUnit){
        unit = mUnit;
    }

    /**
     * Input must be an Integer; e.g. 3 in SECONDS gives 3000.
     */
    @Override
    public Object apply(final Object o) {
        return unit.toMillis(((Integer) o).intValue());
    }
}

/*
 * Converts through the unit and truncates: with MILLISECONDS, 59999 becomes 59, not 60. The unit
 * decides the input's scale.
 */
package app.api.request;

import java.util.concurrent.TimeUnit;

import h.a.j0.g_2;

/**
 * Converts a duration given in the unit (a Number) into whole seconds, e.g. 12500 ms into 12.
 */
public final class MillisConverter implements g_2 {
    public final TimeUnit unit;

    public MillisConverter(TimeUnit unit) {
        this.unit = unit;
    }

    @Override
    public Object apply(Object value) {
        return unit.toSeconds(((Number) value).longValue());
    }
}

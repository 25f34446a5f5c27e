/*
 * Converts an Integer amount in the given TimeUnit to milliseconds; e.g. SECONDS with 5 gives
 * 5000L.
 */
package app.player.pager;

import h.a.j0.g_2;

import java.util.concurrent.TimeUnit;

public final class MillisConverter implements g_2<Integer, Long> {
    public final TimeUnit unit;
    public MillisConverter(TimeUnit unit) {
        this.unit = unit;
    }

    @Override
    public Long apply(Integer o) {
        return this.unit.toMillis(o);
    }
}

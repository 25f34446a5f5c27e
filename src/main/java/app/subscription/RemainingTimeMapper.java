/*
 * Treats the input as a time in seconds on the System.currentTimeMillis scale and returns the
 * milliseconds left until it, which is negative once that time has passed. For example, 100 s
 * becomes 100 000 ms, and with now at 90 000 the result is 10 000.
 */
package app.subscription;

import java.util.concurrent.TimeUnit;

public final class RemainingTimeMapper implements h.a.j0.g_2<Long, Long> {
    public static final RemainingTimeMapper INSTANCE = new RemainingTimeMapper();

    @Override
    public Long apply(Long seconds) {
        long millis = TimeUnit.SECONDS.toMillis(seconds);
        return millis - System.currentTimeMillis();
    }
}

/*
 * Shared mapper that gives true when a NotificationConfig's interval is non-zero. applyFreeToPlay
 * uses it to decide whether to store the timestamp and show the notice.
 */
package app.subscription;

import app.config.NotificationConfig;

public final class PremiumCheckMapper implements h.a.j0.g_2<NotificationConfig, Boolean> {
    public static final PremiumCheckMapper INSTANCE = new PremiumCheckMapper();

    @Override
    public Boolean apply(NotificationConfig config) {
        return config.getInterval() != 0;
    }
}

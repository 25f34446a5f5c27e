/*
 * Shared mapper that returns true for any config. isFreeToPlay uses it to turn a config that
 * passed its filters into true.
 */
package app.subscription;

import app.config.NotificationConfig;

public final class TrueMapper implements h.a.j0.g_2<NotificationConfig, Boolean> {
    public static final TrueMapper INSTANCE = new TrueMapper();

    @Override
    public Boolean apply(NotificationConfig configEntry) {
        return true;
    }
}

/*
 * Shared predicate that passes a NotificationConfig whose interval is non-zero.
 * SubscriptionPolicy.isFreeToPlay applies it after the enabled check.
 */
package app.subscription;

import app.config.NotificationConfig;

public final class PlayableFilter implements h.a.j0.n_2<NotificationConfig> {
    public static final PlayableFilter INSTANCE = new PlayableFilter();

    @Override
    public boolean test(NotificationConfig configEntry) {
        return configEntry.getInterval() != 0;
    }
}

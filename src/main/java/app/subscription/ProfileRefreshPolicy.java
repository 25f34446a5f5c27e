/*
 * Singleton refresh policy whose defaults are 20 for the short limit and 3600 for the long one;
 * these apply whenever no config is held.
 */
package app.subscription;

import app.config.PlayerConfig;

public class ProfileRefreshPolicy extends BaseRefreshPolicy {

    public static ProfileRefreshPolicy INSTANCE = new ProfileRefreshPolicy();

    /**
     * True only after reset receives a non-null, enabled config.
     */
    public boolean extended = false;

    @Override
    public int getDefaultShortTtl() {
        return 20;
    }

    @Override
    public int getDefaultLongTtl() {
        return 3600;
    }

    @Override
    public void reset(PlayerConfig other) {
        // Unlike the base reset, this keeps the given config through j. The cached entry is
        // cleared only when the config is null.
        j(other);
        if (other == null) {
            cachedEntry = null;
        }
        extended = other != null && other.isEnabled();
    }

    /**
     * Whether subscriptions are on in this policy's player config (same as INSTANCE.isRefreshing).
     */
    public static boolean isEnabled() {
        return INSTANCE.isRefreshing();
    }
}

package app.subscription;

import app.config.PlayerConfig;
import video.cue.CueProduct;

/**
 * Base for refresh policies that hold a PlayerConfig. When d() is non-null, the short and long
 * limits come from its max auto plays and max auto time. Otherwise they come from the subclass
 * defaults.
 */
public abstract class BaseRefreshPolicy extends e.r.s<PlayerConfig> {

    public CueProduct cachedEntry = null;

    public abstract int getDefaultShortTtl();

    public abstract int getDefaultLongTtl();

    public int getShortTtl() {
        return (d() != null) ? d().getMaxAutoPlays() : getDefaultShortTtl();
    }

    public int getLongTtl() {
        return (d() != null) ? d().getMaxAutoTime() : getDefaultLongTtl();
    }

    /**
     * The argument is not used here; ProfileRefreshPolicy overrides this to keep it.
     */
    public void reset(PlayerConfig other) {
        j(null);
        cachedEntry = null;
    }

    public boolean isRefreshing() {
        return (d() != null) && d().isSubscriptionEnabled();
    }
}

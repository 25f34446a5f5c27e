/*
 * Stateless singleton whose two answers each delegate to SubscriptionPolicy.INSTANCE.
 */
package app.playback;

import app.subscription.SubscriptionPolicy;

/**
 * Answers about the linear player (the live channel the config's linear_player settings enable
 * for some sections).
 */
public final class PlaybackManager {

    public static final PlaybackManager instance = new PlaybackManager();

    /** Whether the linear player is on: enabled in the config with at least one section. */
    public boolean isLinearActive() {
        // Returns SubscriptionPolicy's isPrivileged answer unchanged.
        return SubscriptionPolicy.INSTANCE.isPrivileged();
    }

    /** Whether the section shows the linear player's video in its header. */
    public boolean isHeaderVideoSection(String section) {
        // True when SubscriptionPolicy.isMatchingItem accepts the section name, which is passed on
        // as given, null included.
        return SubscriptionPolicy.INSTANCE.isMatchingItem(section);
    }
}

/*
 * Immutable event; subscribers must check configResponse for null before reading it, since failure
 * is signalled that way.
 */
package app.events;

import app.cache.ConfigResponse;

/**
 * Posted when a server configuration request ends: the merged response, or null when it failed
 * or could not be sent.
 */
public class ConfigLoadedEvent {

    public final ConfigResponse configResponse;

    public ConfigLoadedEvent(ConfigResponse configResponse) {
        this.configResponse = configResponse;
    }
}

/*
 * Declares event logging keyed by integer event ids, optionally with one key and value parameter.
 */
package app.core.analytics;

/**
 * Logs app events named by string resources.
 */
public interface AnalyticsTracker {
    void logEvent(int eventId);

    /**
     * Logs the event with one key and value parameter.
     */
    void logEvent(int eventId, String key, String parameter);
}

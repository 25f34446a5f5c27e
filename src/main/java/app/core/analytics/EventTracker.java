/*
 * Declares event logging by integer event id, by plain name, or with the user's state attached.
 */
package app.core.analytics;

/**
 * Logs app events, named by string resources or by name.
 */
public interface EventTracker {
    void logEvent(int eventId);

    void logEventByName(String eventName);

    /**
     * Logs the event with the user's state (anonymous, premium or not) as its parameter.
     */
    void logUserState(int eventId);
}

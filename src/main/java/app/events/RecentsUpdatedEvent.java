/*
 * Marker event without fields; subscribers react to the type alone.
 */
package app.events;

/**
 * Posted when the recently watched list changed, so that recent rows reload when next shown.
 */
public class RecentsUpdatedEvent {

    public RecentsUpdatedEvent() {
    }
}

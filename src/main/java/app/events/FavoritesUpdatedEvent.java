/*
 * Marker event without fields; subscribers react to the type alone.
 */
package app.events;

/**
 * Posted when the stored favorites changed, so that favorites rows reload when next shown.
 */
public class FavoritesUpdatedEvent {

    public FavoritesUpdatedEvent() {
    }
}

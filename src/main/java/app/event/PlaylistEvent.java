/*
 * Immutable event; the EventType enum tells subscribers which of the two changes happened.
 */
package app.event;

/**
 * Posted when a playlist was created or removed.
 */
public class PlaylistEvent {

    public enum EventType {
        PLAYLIST_CREATED,
        PLAYLIST_DELETED
    }

    public final EventType type;

    public PlaylistEvent(EventType type) {
        this.type = type;
    }
}

/*
 * Marker event without fields; its type alone carries the request.
 */
package app.events;

/**
 * Posted when visible recently-watched rows should reload now.
 */
public class RecentsRefreshEvent {

    public RecentsRefreshEvent() {
    }
}

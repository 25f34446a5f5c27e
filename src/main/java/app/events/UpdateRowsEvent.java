/*
 * Marker event without fields; its type alone carries the request.
 */
package app.events;

/**
 * Posted when the rows of the shown screen should lay themselves out again.
 */
public class UpdateRowsEvent {

    public UpdateRowsEvent() {
    }
}

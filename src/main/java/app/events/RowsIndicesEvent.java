/*
 * Marker event without fields; it carries no position of its own.
 */
package app.events;

/**
 * Posted when the saved row position (ListPositionState) changed and rows should scroll to it.
 */
public class RowsIndicesEvent {

    public RowsIndicesEvent() {
    }
}

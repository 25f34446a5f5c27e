/*
 * Has no fields; receivers act on the event's type alone.
 */
package app.core.events;

/**
 * Asks the shown player screen to close.
 */
public class CloseEvent {

    public CloseEvent() {
    }
}

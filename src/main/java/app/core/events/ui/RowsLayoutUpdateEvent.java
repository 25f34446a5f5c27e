/*
 * Has no fields; posting an instance is the whole request.
 */
package app.core.events.ui;

/**
 * Asks the TV section screen to lay out its rows again (focus moved to or from them).
 */
public class RowsLayoutUpdateEvent {

    public RowsLayoutUpdateEvent() {
    }
}

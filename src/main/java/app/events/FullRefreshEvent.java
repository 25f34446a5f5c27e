/*
 * Marker event without fields; posting it is the whole message.
 */
package app.events;

/**
 * Posted when every row should reload when next shown.
 */
public class FullRefreshEvent {

    public FullRefreshEvent() {
    }
}

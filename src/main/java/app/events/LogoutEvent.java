/*
 * Marker event without fields; its type alone carries the news.
 */
package app.events;

/**
 * Posted after the user has logged out.
 */
public class LogoutEvent {

    public LogoutEvent() {
    }
}

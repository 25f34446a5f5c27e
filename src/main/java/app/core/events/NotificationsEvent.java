/*
 * Carries no data; the event's arrival alone is the signal.
 */
package app.core.events;

/**
 * Posted when the notifications were read, so that notification counters update.
 */
public class NotificationsEvent {

    public NotificationsEvent() {
    }
}

/*
 * Marker event with no data; subscribers react to its type alone.
 */
package app.event;

/**
 * Posted after a login or registration finished and the session is stored.
 */
public class LoginCompleteEvent {

    public LoginCompleteEvent() {
    }
}

/*
 * Immutable event with one flag, connected, set once in the constructor.
 */
package app.events;

/**
 * Posted when the network connection changes (for example between Wi-Fi and cellular).
 */
public class ConnectivityChangedEvent {

    public final boolean connected;

    public ConnectivityChangedEvent(boolean connected) {
        this.connected = connected;
    }
}

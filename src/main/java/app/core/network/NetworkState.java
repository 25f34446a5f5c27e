/*
 * Only a holder for the Status enum; the private constructor prevents instances.
 */
package app.core.network;

/**
 * The state of the device's network connection, as connectivity events carry it.
 */
public final class NetworkState {

    private NetworkState() {
    }

    public enum Status {
        ONLINE,
        OFFLINE
    }
}

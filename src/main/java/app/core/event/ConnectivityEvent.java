/*
 * Carries the new NetworkState.Status, ONLINE or OFFLINE, to whoever receives connectivity
 * changes.
 */
package app.core.event;

import app.core.network.NetworkState;

/**
 * Posted when the network state changes.
 */
public class ConnectivityEvent {

    public final NetworkState.Status status;

    public ConnectivityEvent(NetworkState.Status status) {
        this.status = status;
    }
}

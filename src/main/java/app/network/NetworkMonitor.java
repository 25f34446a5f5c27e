/*
 * Keeps connectionType current: the constructor reads the active network once, then registers a
 * default-network callback that recomputes the kind when capabilities change and when a network is
 * lost. typeOf maps a capability set to a ConnectionType by transport, checking Wi-Fi, cellular
 * and ethernet in that order.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Keeps the kind of the device's current network up to date (for the cellular resolution cap).
 */
public class NetworkMonitor {

    public final ConnectivityManager connectivityManager;
    /**
     * Written from the connectivity callback and read by other threads; volatile makes each write
     * visible to them without locking.
     */
    public volatile ConnectionType connectionType;

    public NetworkMonitor(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeded before the callback is registered, so the field holds a value even if no callback
        // ever fires.
        this.connectionType = currentType();
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    connectionType = typeOf(capabilities);
                }

                @Override
                public void onLost(Network network) {
                    // onLost carries no capabilities, so the active network is queried again; if
                    // none remains the type becomes NONE.
                    connectionType = currentType();
                }
            });
        }
    }

    /** The kind of the active network, NONE when there is none. */
    public ConnectionType currentType() {
        if (connectivityManager == null) {
            return ConnectionType.NONE;
        }
        Network network = connectivityManager.getActiveNetwork();
        return network == null ? ConnectionType.NONE : typeOf(connectivityManager.getNetworkCapabilities(network));
    }

    static ConnectionType typeOf(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return ConnectionType.NONE;
        }
        // The order settles networks with several transports: one reporting both Wi-Fi and
        // cellular counts as WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return ConnectionType.WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return ConnectionType.CELLULAR;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return ConnectionType.ETHERNET;
        }
        return ConnectionType.OTHER;
    }
}

/*
 * Network kinds that NetworkMonitor derives; NONE stands for no active network or no capability
 * data.
 */
package app.network;

/**
 * Kind of the network the device is on.
 */
public enum ConnectionType {
    NONE, WIFI, CELLULAR, ETHERNET, OTHER
}

/*
 * Answers one question: whether the device currently has a network connection.
 */
package app.api.request.loader;

/**
 * Knows whether the device can reach the network, so content can be loaded.
 */
public interface ContentLoader {
    boolean isConnected();
}

/*
 * Two-way result handler: onSuccess receives the value, onError a DiscoveryError.
 */
package net.veltavo;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(DiscoveryError e);
}

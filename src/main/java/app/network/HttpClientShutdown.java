/*
 * Shuts down and clears the shared client and executor; HttpRequestTask builds a fresh client on
 * its next use.
 */
package app.network;

public class HttpClientShutdown implements Runnable {

    @Override
    public void run() {
        DeviceCapabilities.client.getConnectionManager().shutdown();
        DeviceCapabilities.executor.shutdown();
        DeviceCapabilities.executor = null;
        DeviceCapabilities.client = null;
    }

}

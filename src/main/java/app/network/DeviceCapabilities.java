/*
 * Static networking helpers. It holds the shared executor and HTTP client used by HttpRequestTask
 * and HttpClientShutdown, a connectivity check exposed under several names, the runnable that
 * delivers a request result, and a TV check.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.prinorix.app.App;

import app.ui.gesture.swipe.SwipeHandler;

import java.util.concurrent.ExecutorService;

public final class DeviceCapabilities {

    public static ExecutorService executor;
    /**
     * Volatile, so the double-checked creation in HttpRequestTask publishes a fully built client
     * to other threads.
     */
    public static volatile AppHttpClient client;

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing service, no active network, or a RuntimeException from the connectivity query
        // all count as offline.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            try {
                return connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
            } catch (RuntimeException e) {
                return false;
            }
        }

        return false;
    }

    /** Whether a network connection is available (requests can be sent). */
    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    /** Same as isNetworkAvailable, under the names of app.device.DeviceCapabilities' callers. */
    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    /**
     * Another name for isNetworkAvailable.
     */
    public static boolean isSupported() {
        return isNetworkAvailable();
    }

    /** Same as isNetworkAvailable, under the name of app.core.device.DeviceCapabilities' callers. */
    public static boolean isActive() {
        return isNetworkAvailable();
    }

    /**
     * Delivers a finished request; the request is cast to SwipeHandler.Callback, so it must be
     * one.
     */
    public static class ResponseRunnable implements Runnable {
        public int resultCode = -1;
        public RequestData request;

        public ResponseRunnable(RequestData request, int resultCode) {
            this.request = request;
            this.resultCode = resultCode;
        }

        @Override
        public void run() {
            if (this.request != null) {
                switch (resultCode) {
                    // Code 0, which HttpRequestTask uses when offline or after all attempts fail,
                    // hands the owner a null body.
                    case 0: {
                        SwipeHandler.handle(((SwipeHandler.Callback) request).owner, null);
                        break;
                    }
                    case 200: {
                        SwipeHandler.Callback cb = (SwipeHandler.Callback) request;
                        SwipeHandler.handle(cb.owner, cb.body);
                        break;
                    }
                    // Any other status, such as 404 or 500, goes to handleError.
                    default: {
                        ((SwipeHandler.Callback) request).handleError();
                    }
                }

                // Clearing the fields makes a second run do nothing.
                this.request = null;
                this.resultCode = -1;
            }
        }
    }

    /**
     * Whether the app runs on a phone or tablet rather than a TV.
     */
    public static boolean isHandheld() {
        return !com.prinorix.app.App.instance.component.getDeviceConfig().isTv();
    }
}

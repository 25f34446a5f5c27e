/*
 * Keeps one connectivity flag, which isConnected reads. The flag is seeded from DeviceCapabilities
 * at construction and checked again by receiver on each connectivity broadcast. The receiver
 * updates the flag and posts an event only when the new value differs from the stored one, so
 * repeated broadcasts with an unchanged state produce no events.
 */
package app.api.request.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.prinorix.app.App;

import app.events.ConnectivityChangedEvent;
import app.network.DeviceCapabilities;
import org.greenrobot.eventbus.EventBus;

/**
 * Follows the connectivity broadcasts (registered by AppInitializer): keeps whether the device is
 * connected and posts a ConnectivityChangedEvent each time that changes.
 */
public class ContentLoaderImpl implements ContentLoader {

    public static final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    public final Context context;
    public final BroadcastReceiver receiver;
    /**
     * The field is volatile because receiver writes it when a broadcast arrives, while isConnected
     * can be read from any thread.
     */
    public volatile boolean connected;

    public ContentLoaderImpl(App app) {
        this.context = app;
        this.connected = DeviceCapabilities.isNetworkAvailable();
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean now = DeviceCapabilities.isNetworkAvailable();
                if (now != connected) {
                    connected = now;
                    EventBus.getDefault().post(new ConnectivityChangedEvent(now));
                }
            }
        };
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}

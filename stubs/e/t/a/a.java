// Adapter: localbroadcastmanager's LocalBroadcastManager under the name the app calls (e.t.a.a.a(context).c(intent)); hands on to androidx.localbroadcastmanager.content.LocalBroadcastManager.
package e.t.a;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class a {
    private final LocalBroadcastManager manager;

    private a(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /** getInstance(context). */
    public static a a(Context context) {
        return new a(LocalBroadcastManager.getInstance(context));
    }

    /** sendBroadcast(intent). */
    public boolean c(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}

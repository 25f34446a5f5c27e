// Adapter: androidx.core's ContextCompat under the obfuscated name the app uses; hands on to androidx.core.content.ContextCompat.
package e.i.d;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    /** startForegroundService(context, intent). */
    public static void c(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}

/*
 * Tells whether the app may show notifications, using the app's global instance as the context.
 */
package app.core.util;

import androidx.core.app.NotificationManagerCompat;

import com.prinorix.app.App;

/**
 * The state of the app's notifications on this device.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * Whether the user lets the app show notifications (system settings).
     */
    public static boolean isEnabled() {
        // Asks the system on every call and caches nothing, so a change in settings shows up on
        // the next call.
        return NotificationManagerCompat.from(App.instance).areNotificationsEnabled();
    }
}

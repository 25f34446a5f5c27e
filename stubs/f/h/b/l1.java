// Stand-in for the Flurry SDK's logger under the obfuscated name the app uses: writes to logcat when enabled and at or above the level.
package f.h.b;

import android.util.Log;

public final class l1 {
    /** Logging enabled. */
    public static boolean a = false;
    /** Lowest priority logged. */
    public static int b = Log.WARN;

    private l1() {
    }

    public static void a(int priority, String tag, String message) {
        if (a && priority >= b && message != null) {
            Log.println(priority, tag, message);
        }
    }
}

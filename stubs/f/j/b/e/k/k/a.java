// Stand-in for Play Billing's internal logging helper (billing stand-in) under the obfuscated name the app uses: writes to logcat.
package f.j.b.e.k.k;

import android.util.Log;

public final class a {
    private a() {
    }

    /** Verbose. */
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    /** Warning. */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}

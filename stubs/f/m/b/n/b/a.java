// Stand-in for the Kochava Tracker SDK's logger under the obfuscated name the app uses: writes to logcat at or above the level.
package f.m.b.n.b;

import android.util.Log;

public final class a {
    private static final a instance = new a();

    /** Lowest priority logged. */
    public int b = Log.INFO;

    private a() {
    }

    public static a b() {
        return instance;
    }

    /** Debug message through a class logger. */
    public static void c(f.m.a.f.a.c logger, String message) {
        logger.a.b(Log.DEBUG, logger.b, logger.c, message);
    }

    public void b(int priority, String tag, String className, Object message) {
        if (priority >= b) {
            Log.println(priority, tag, className + ": " + message);
        }
    }
}

// Stand-in for the Flurry Analytics SDK's FlurryAgent (not rebuilt) under the obfuscated name the app uses: keeps the last event, sends nothing.
package f.h.a;

import java.util.Collections;
import java.util.Map;

public final class b {
    /** The last event logged: its name and parameters. */
    public static String lastEvent;
    public static Map<String, String> lastParams;

    private b() {
    }

    /** Whether the SDK can run on this device (it can). */
    public static boolean a() {
        return true;
    }

    /** logEvent(name) */
    public static void b(String event) {
        c(event, Collections.<String, String>emptyMap());
    }

    /** logEvent(name, params): sends nothing. */
    public static void c(String event, Map<String, String> params) {
        // Only the last call is kept; unlike FlurryAgent.logEvent, nothing is queued or reported,
        // and each event overwrites the one before.
        lastEvent = event;
        lastParams = params;
    }
}

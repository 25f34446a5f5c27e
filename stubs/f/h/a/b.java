// Stand-in for the Flurry Analytics SDK's FlurryAgent (not rebuilt) under the obfuscated name the app uses: sends nothing.
package f.h.a;

import java.util.Collections;
import java.util.Map;

public final class b {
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
    }
}

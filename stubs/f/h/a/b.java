// Stand-in for the Flurry Analytics SDK's FlurryAgent (not rebuilt) under the obfuscated name the app uses: keeps logged events in memory, sends nothing.
package f.h.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b {
    /** Events logged while the agent is initialized: name and parameters. */
    public static final List<Map.Entry<String, Map<String, String>>> events = new ArrayList<>();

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

    /** logEvent(name, params) */
    public static void c(String event, Map<String, String> params) {
        if (event == null || !f.h.b.a.t.get()) {
            return;
        }
        synchronized (events) {
            events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(event,
                    params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params)));
        }
    }
}

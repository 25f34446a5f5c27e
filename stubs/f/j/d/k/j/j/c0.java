// Stand-in for Firebase Crashlytics' CrashlyticsCore under the obfuscated name the app uses: keeps custom keys in memory.
package f.j.d.k.j.j;

import f.j.d.g_2;

import java.util.HashMap;
import java.util.Map;

public final class c0 {
    /** The data collection setting. */
    public final i0 b;
    public final Map<String, String> customKeys = new HashMap<>();

    public c0(g_2 app) {
        this.b = new i0(app);
    }

    /** setCustomKey */
    public void d(String key, String value) {
        if (key == null) {
            return;
        }
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }
}

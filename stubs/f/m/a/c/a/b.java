// Stand-in for the Kochava core SDK's key/value store under the obfuscated name the app uses: keeps values in memory.
package f.m.a.c.a;

import f.m.a.e.a.d_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class b implements c {
    public final Map<String, d_2> values = new LinkedHashMap<>();

    /** Stores the value under the key; false for an empty key, a null value or an unchanged value. */
    public synchronized boolean d(String key, d_2 value) {
        if (key == null || key.trim().isEmpty() || value == null) {
            return false;
        }
        if (value.equals(values.get(key))) {
            return false;
        }
        values.put(key, value);
        return true;
    }
}

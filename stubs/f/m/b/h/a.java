// Stand-in for the Kochava Tracker SDK's Event under the obfuscated name the app uses: collects name and data, send hands it to the tracker stand-in.
package f.m.b.h;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class a implements b {
    public final String name;
    public final JSONObject data = new JSONObject();

    public a(String name) {
        this.name = name;
    }

    /** buildWithEventType */
    public static b b(c type) {
        return new a(type.name());
    }

    /** Adds every value of the given object. */
    public synchronized void g(JSONObject values) {
        if (values == null) {
            return;
        }
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, values.opt(key));
        }
    }

    public synchronized void d(String key, double value) {
        put(key, value);
    }

    public synchronized void e(String key, String value) {
        put(key, value);
    }

    public synchronized void f(String key, String value) {
        put(key, value);
    }

    /** send */
    public void c() {
        ((f.m.b.b) f.m.b.b.b()).send(name, data);
    }

    private void put(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}

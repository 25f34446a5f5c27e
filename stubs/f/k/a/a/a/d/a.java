// Stand-in for the IAB Open Measurement SDK's AdEvents (ad measurement, not rebuilt) under the obfuscated name the app uses: publishes to the in-memory bridge.
package f.k.a.a.a.d;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    public final l_2 session;

    private a(l_2 session) {
        this.session = session;
    }

    /** createAdEvents */
    public static a a(b session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        l_2 impl = (l_2) session;
        if (impl.g) {
            throw new IllegalStateException("AdSession is finished");
        }
        // Each call makes a new object, unlike OMID, which throws IllegalStateException when
        // AdEvents already exists for the session.
        return new a(impl);
    }

    /** impressionOccurred */
    public void b() {
        session.requireActive();
        f.k.a.a.a.e.g_2.a.a(session.e.f(), "impression", null);
    }

    /** loaded(vastProperties) */
    public void c(f.k.a.a.a.d.m.e_2 properties) {
        if (properties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        session.requireActive();
        JSONObject data = new JSONObject();
        try {
            data.put("autoPlay", properties.autoPlay);
            data.put("position", properties.position);
        } catch (JSONException ignored) {
        }
        f.k.a.a.a.e.g_2.a.a(session.e.f(), "loaded", data);
    }
}

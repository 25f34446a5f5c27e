// Stand-in for the IAB Open Measurement SDK's MediaEvents (ad measurement, not rebuilt) under the obfuscated name the app uses: publishes to the in-memory bridge.
package f.k.a.a.a.d.m;

import f.k.a.a.a.d.l_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    /** The session. */
    public final l_2 a_4;

    private b(l_2 session) {
        this.a_4 = session;
    }

    /** createMediaEvents */
    public static b b(f.k.a.a.a.d.b session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        l_2 impl = (l_2) session;
        if (impl.g) {
            throw new IllegalStateException("AdSession is finished");
        }
        // Each call makes a new object, unlike OMID, which throws IllegalStateException when
        // MediaEvents already exists for the session.
        return new b(impl);
    }

    /** adUserInteraction */
    public void a(a interaction) {
        if (interaction == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        publish("adUserInteraction", "interactionType", interaction);
    }

    /** playerStateChange */
    public void c(c state) {
        if (state == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        publish("playerStateChange", "state", state);
    }

    /** resume */
    public void d() {
        publish("resume", null, null);
    }

    /** start(duration, volume) */
    public void e(float duration, float volume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        a_4.requireActive();
        JSONObject data = new JSONObject();
        try {
            data.put("duration", (double) duration);
            data.put("volume", (double) volume);
        } catch (JSONException ignored) {
        }
        f.k.a.a.a.e.g_2.a.a(a_4.e.f(), "start", data);
    }

    private void publish(String event, String key, Object value) {
        a_4.requireActive();
        JSONObject data = null;
        if (key != null) {
            data = new JSONObject();
            try {
                data.put(key, String.valueOf(value));
            } catch (JSONException ignored) {
            }
        }
        f.k.a.a.a.e.g_2.a.a(a_4.e.f(), event, data);
    }
}

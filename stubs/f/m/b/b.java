// Stand-in for the Kochava Tracker SDK's Tracker (attribution service, not rebuilt) under the obfuscated name the app uses: keeps the app GUID and identity links, sends nothing.
package f.m.b;

import android.content.Context;

import org.json.JSONObject;


public final class b implements c {
    private static final b instance = new b();

    /** The tracker's logger. */
    public static final f.m.a.f.a.c i = new f.m.a.f.a.c(f.m.b.n.b.a.b(), "Tracker");
    /** Lock held by the app's inlined API calls. */
    public static final Object j = new Object();

    /** The profile (identity links). */
    public final f.m.b.e.a.i_2 c_3 = new f.m.b.e.a.i_2();
    public Context context;
    public String appGuid;

    private b() {
    }

    /** getInstance */
    public static c b() {
        return instance;
    }

    /** Starts with the app GUID. */
    public void a(Context context, String appGuid, String partnerName) {
        synchronized (j) {
            if (this.appGuid != null) {
                f.m.b.n.b.a.c(i, "start skipped, already started");
                return;
            }
            this.context = context == null ? null : context.getApplicationContext();
            this.appGuid = appGuid;
        }
    }

    /** Called by an event's send: sends nothing. */
    public void send(String name, JSONObject data) {
    }
}

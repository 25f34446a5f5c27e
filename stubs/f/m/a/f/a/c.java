// Stand-in for the Kochava core SDK's class logger under the obfuscated name the app uses (a = logger, b = SDK tag, c = class name).
package f.m.a.f.a;

import android.util.Log;

public final class c {
    public final f.m.b.n.b.a a;
    public final String b = "KVA";
    public final String c;

    public c(f.m.b.n.b.a logger, String className) {
        this.a = logger;
        this.c = className;
    }

    /** Warning. */
    public void d(String message) {
        a.b(Log.WARN, b, c, message);
    }
}

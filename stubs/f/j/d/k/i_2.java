// Stand-in for Firebase Crashlytics' FirebaseCrashlytics under the obfuscated name the app uses: keeps reported exceptions in memory, sends nothing.
package f.j.d.k;

import f.j.d.k.j.j.c0;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    private static i_2 instance;

    /** The crash reporting core (custom keys, collection setting). */
    public final c0 a;
    /** Exceptions recorded while collection is enabled. */
    public final List<Throwable> recorded = new ArrayList<>();

    private i_2(c0 core) {
        this.a = core;
    }

    /** getInstance */
    public static synchronized i_2 a() {
        if (instance == null) {
            instance = new i_2(new c0(f.j.d.g_2.getInstance()));
        }
        return instance;
    }

    /** recordException: kept only while collection is enabled. */
    public void b(Throwable t) {
        if (t == null) {
            return;
        }
        if (a.b.b()) {
            synchronized (recorded) {
                recorded.add(t);
            }
        }
    }
}

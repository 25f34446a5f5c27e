// Stand-in for Firebase Crashlytics' FirebaseCrashlytics under the obfuscated name the app uses: sends nothing.
package f.j.d.k;

import f.j.d.k.j.j.c0;


public final class i_2 {
    private static i_2 instance;

    /** The crash reporting core (custom keys, collection setting). */
    public final c0 a;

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

    /** recordException: sends nothing. */
    public void b(Throwable t) {
    }
}

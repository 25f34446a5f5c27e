// Stand-in for Firebase Crashlytics' CrashlyticsCore under the obfuscated name the app uses: sends nothing.
package f.j.d.k.j.j;

import f.j.d.g_2;


public final class c0 {
    /** The data collection setting. */
    public final i0 b;

    public c0(g_2 app) {
        this.b = new i0(app);
    }

    /** setCustomKey: sends nothing. */
    public void d(String key, String value) {
    }
}

// Stand-in for Firebase Crashlytics' DataCollectionArbiter under the obfuscated name the app uses; holds the fields the app's inlined setCrashlyticsCollectionEnabled touches.
package f.j.d.k.j.j;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import f.j.d.g_2;

public final class i0 {
    private static final String KEY = "firebase_crashlytics_collection_enabled";

    /** Where the explicit setting is saved. */
    public final SharedPreferences a;
    public final g_2 b;
    /** Guards d and e. */
    public final Object c = new Object();
    /** Opened (result set) once collection is enabled. */
    public f.j.b.e.o.h_2<Void> d = new f.j.b.e.o.h_2<>();
    /** Whether d has been opened. */
    public boolean e;
    /** Whether the setting comes from the manifest. */
    public boolean f_4;
    /** The resolved setting; null means not set. */
    public Boolean g;

    public i0(g_2 app) {
        this.b = app;
        this.a = app.a_4.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (a.contains(KEY)) {
            g = a.getBoolean(KEY, true);
            f_4 = false;
        } else {
            g = a(app.a_4);
        }
    }

    /** The manifest setting (meta-data firebase_crashlytics_collection_enabled), or null when absent. */
    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.containsKey(KEY)) {
                f_4 = true;
                return meta.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        f_4 = false;
        return null;
    }

    /** Whether collection is enabled: only when set to true. */
    public boolean b() {
        // With no saved or manifest setting this gives false, unlike Crashlytics, which then falls
        // back to the Firebase app's data collection default, true unless changed.
        return Boolean.TRUE.equals(g);
    }
}

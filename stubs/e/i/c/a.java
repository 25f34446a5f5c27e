// Adapter: androidx.core's ActivityCompat under the obfuscated name the app uses; hands on to androidx.core.app.ActivityCompat.
package e.i.c;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a {
    private a() {
    }

    /** requestPermissions(activity, permissions, requestCode). */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

// Adapter: play-services' GoogleApiAvailability under the obfuscated name the app uses; hands on to
// com.google.android.gms.common.GoogleApiAvailability.
package f.j.b.e.g;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class e_2 {

    /** The lock guarding the instance. */
    public static final Object c = new Object();

    /** GoogleApiAvailability.getInstance(). */
    public static final e_2 d = new e_2();

    private e_2() {
    }

    /** isGooglePlayServicesAvailable(context). */
    public int d(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}

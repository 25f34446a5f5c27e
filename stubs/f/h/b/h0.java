// Stand-in for the Flurry SDK's context holder under the obfuscated name the app uses.
package f.h.b;

import android.content.Context;

public final class h0 {
    /** The application context. */
    public static Context a;

    private h0() {
    }
}

// Adapter: play-services' Preconditions member the app calls, under the obfuscated (R8-merged) holder name; hands on
// to com.google.android.gms.common.internal.Preconditions.
package f.j.b.e.d;

import com.google.android.gms.common.internal.Preconditions;

public final class a {

    private a() {
    }

    /** Preconditions.checkNotEmpty(string, message). */
    public static String h(String string, Object message) {
        return Preconditions.checkNotEmpty(string, message);
    }
}

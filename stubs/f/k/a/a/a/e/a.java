// Stand-in for the IAB Open Measurement SDK's ad session registry (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.e;

import f.k.a.a.a.d.l_2;

import java.util.ArrayList;
import java.util.List;

public final class a {
    public static final a c = new a();

    /** All sessions. */
    public final List<l_2> a = new ArrayList<>();
    /** Active (started) sessions. */
    public final List<l_2> b = new ArrayList<>();

    private a() {
    }

    /** Whether any session is active. */
    public boolean c() {
        return !b.isEmpty();
    }
}

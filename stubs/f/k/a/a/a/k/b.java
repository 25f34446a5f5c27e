// Stand-in for the IAB Open Measurement SDK's view tree walker (ad measurement, not rebuilt) under the obfuscated name the app uses; the stand-in walks nothing.
package f.k.a.a.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public static final b g = new b();
    /** Main-thread handler. */
    public static final Handler h = new Handler(Looper.getMainLooper());
    /** Background handler while walking; null when stopped. */
    public static Handler i;
    /** The walking task. */
    public static final Runnable k = () -> { };

    /** Listeners. */
    public final List<Object> a_4 = new ArrayList<>();

    private b() {
    }
}

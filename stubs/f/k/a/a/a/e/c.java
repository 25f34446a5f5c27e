// Stand-in for the IAB Open Measurement SDK's app state observer (ad measurement, not rebuilt) under the obfuscated name the app uses; the stand-in registers no receiver.
package f.k.a.a.a.e;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class c {
    public static final c f_4 = new c();

    public Context a_4;
    public BroadcastReceiver b_3;
    public boolean c;
    public boolean d;
    public Object e;

    private c() {
    }
}

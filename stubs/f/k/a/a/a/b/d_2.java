// Stand-in for the IAB Open Measurement SDK's device volume observer (ad measurement, not rebuilt) under the obfuscated name the app uses; the stand-in never registers it.
package f.k.a.a.a.b;

import android.content.Context;
import android.database.ContentObserver;

public final class d_2 extends ContentObserver {
    public final Context a_4;

    public d_2(Context context) {
        super(null);
        this.a_4 = context;
    }
}

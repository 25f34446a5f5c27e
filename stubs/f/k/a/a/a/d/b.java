// Stand-in for the IAB Open Measurement SDK's AdSession (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

import android.view.View;

public abstract class b {
    /** createAdSession */
    public static b b(c configuration, d_2 context) {
        if (configuration == null) {
            throw new IllegalArgumentException("AdSessionConfiguration is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("AdSessionContext is null");
        }
        return new l_2(configuration, context);
    }

    /** addFriendlyObstruction */
    public abstract void a(View view, g_2 purpose, String reason);

    /** registerAdView */
    public abstract void c(View adView);

    /** start */
    public abstract void d();
}

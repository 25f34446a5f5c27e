// Stand-in for Play Billing's BillingBroadcastManager (billing stand-in) under the obfuscated name the app uses (a_4 = context, b = receiver).
package f.b.a.a;

import android.content.Context;

public final class p_2 {
    public final Context a_4;
    public final o_2 b;
    public final c client;

    public p_2(Context context, c client, h_2 listener) {
        this.a_4 = context;
        this.client = client;
        this.b = new o_2(this, listener);
    }
}

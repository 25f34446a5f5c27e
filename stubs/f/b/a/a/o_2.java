// Stand-in for Play Billing's purchases-updated BroadcastReceiver (billing stand-in) under the obfuscated name the app uses (a = listener, b = registered, c = manager): tells the listener the purchases the client holds.
package f.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class o_2 extends BroadcastReceiver {
    public final h_2 a;
    public boolean b;
    public final p_2 c;

    public o_2(p_2 manager, h_2 listener) {
        this.c = manager;
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; every purchase the client holds is reported with an
        // OK result.
        if (a != null) {
            a.f(m_2.k, c.client.allPurchases());
        }
    }
}

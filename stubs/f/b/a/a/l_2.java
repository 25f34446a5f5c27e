// Stand-in for Play Billing's billing service connection (billing stand-in) under the obfuscated name the app uses: a connected service makes the client ready and setup finish OK.
package f.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class l_2 implements ServiceConnection {
    public final c client;
    public final d_2 listener;

    public l_2(c client, d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is ignored: the client is marked connected, with subscriptions supported,
        // whatever service connected.
        client.a_4 = 2;
        client.h = true;
        if (listener != null) {
            listener.e(m_2.k);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a_4 = 0;
    }
}

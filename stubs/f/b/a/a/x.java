// Stand-in for Play Billing's querySkuDetailsAsync timeout task (billing stand-in) under the obfuscated name the app uses: answers SERVICE_TIMEOUT.
package f.b.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class x implements Runnable {
    public final SkuDetailsResponseListener listener;

    public x(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new f_2(-3, "Timeout communicating with service."), null);
    }
}

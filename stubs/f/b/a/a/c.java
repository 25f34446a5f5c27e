// Stand-in for Play Billing's BillingClientImpl (billing stand-in) under the obfuscated name the app uses; holds the fields the app's inlined startConnection/querySkuDetailsAsync touch. It owns no purchase until a test calls addPurchase.
package f.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class c extends b {
    /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    /** Library version sent to the billing service. */
    public final String b = "4.0.0";
    public final p_2 d;
    public final Context e;
    public l_2 g;
    /** Subscriptions supported by the connected service. */
    public boolean h;

    private Handler mainHandler;
    /** Purchases set by a test, by SKU type. */
    private final Map<String, List<Purchase>> purchases = new LinkedHashMap<>();

    public c(Context context, h_2 purchasesUpdatedListener) {
        this.e = context.getApplicationContext();
        this.d = new p_2(this.e, this, purchasesUpdatedListener);
    }

    /** isReady */
    @Override
    public boolean a() {
        return a_4 == 2 && g != null;
    }

    /** The main-thread handler results are delivered on. */
    public synchronized Handler b() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The result for a request the client cannot take now. */
    public f_2 d() {
        return (a_4 == 0 || a_4 == 3) ? m_2.l : new f_2(6, "Client is not ready.");
    }

    /** executeAsync: runs the task on the handler; the timeout runs if it has not finished in time. Null when it cannot be queued. */
    public <T> Future<T> e(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // Play Billing runs the task on a background thread pool; here it is posted to the given
        // handler and runs on that handler's thread.
        final FutureTask<T> future = new FutureTask<>(task);
        if (!handler.post(future)) {
            return null;
        }
        // The task was queued on this same handler first, so on one looper it has finished before
        // this check runs, and the timeout then does nothing.
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    @Override
    public synchronized Purchase.a queryPurchases(String skuType) {
        if (!a()) {
            return new Purchase.a(Collections.<Purchase>emptyList());
        }
        List<Purchase> owned = purchases.get(skuType);
        return new Purchase.a(owned == null ? Collections.<Purchase>emptyList() : new ArrayList<>(owned));
    }

    /** All purchases set by a test. */
    public synchronized List<Purchase> allPurchases() {
        List<Purchase> all = new ArrayList<>();
        for (List<Purchase> list : purchases.values()) {
            all.addAll(list);
        }
        return all;
    }

    /** Test-only: records a purchase and tells the purchases-updated listener, as a completed purchase flow would. */
    public void addPurchase(String skuType, Purchase purchase) {
        synchronized (this) {
            List<Purchase> list = purchases.get(skuType);
            if (list == null) {
                list = new ArrayList<>();
                purchases.put(skuType, list);
            }
            list.add(purchase);
        }
        if (d.b.a != null) {
            d.b.a.f(m_2.k, Collections.singletonList(purchase));
        }
    }

    /**
     * launchBillingFlow: there is no store purchase screen here, so the user cannot buy; a ready
     * client tells the purchases-updated listener the flow was cancelled (code 1), and nothing is
     * owned.
     */
    @Override
    public f_2 launchBillingFlow(Activity activity, e_2 skuDetails) {
        if (!a()) {
            return d();
        }
        final f_2 canceled = new f_2(1, "User canceled");
        if (d.b.a != null) {
            b().post(new Runnable() {
                @Override
                public void run() {
                    d.b.a.f(canceled, null);
                }
            });
        }
        return m_2.k;
    }
}

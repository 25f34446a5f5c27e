/*
 * Runs on the handler after trackProgress passes the midpoint threshold, at most once per VAST
 * model. It does nothing while the verification manager's mediaEvents is null. Otherwise it passes
 * "midpoint" to the event call, and it prints any IllegalStateException instead of propagating it.
 */
package ads.vast.tracking;

import app.analytics.OmidAdAnalytics;
import com.prinorix.app.App;

import f.j.b.f.a;
import timber.log.Timber;

public final class MidpointTracker implements Runnable {
    public static final MidpointTracker INSTANCE = new MidpointTracker();

    @Override
    public final void run() {
        f.k.a.a.a.d.m.b adSession = ((OmidAdAnalytics) App.instance.component.adVerificationManager()).mediaEvents;
        if (adSession != null) {
            try {
                a.n(adSession.a_4);
                f.k.a.a.a.j.a publisher = adSession.a_4.e;
                f.k.a.a.a.e.g_2.a.a(publisher.f(), "midpoint", null);
                Timber.d("Midpoint", new Object[0]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Posted on the handler by trackProgress, at most once per VAST model, when the first-quartile
 * threshold is passed. With a non-null mediaEvents session, it hands the "firstQuartile" name and
 * the publisher from the session's a_4 to the event call. An IllegalStateException is printed, not
 * thrown.
 */
package ads.vast.tracking;

import app.analytics.OmidAdAnalytics;
import com.prinorix.app.App;

import f.j.b.f.a;
import timber.log.Timber;

public final class FirstQuartileTracker implements Runnable {
    public static final FirstQuartileTracker INSTANCE = new FirstQuartileTracker();

    @Override
    public final void run() {
        f.k.a.a.a.d.m.b adSession = ((OmidAdAnalytics) App.instance.component.adVerificationManager()).mediaEvents;
        if (adSession != null) {
            try {
                a.n(adSession.a_4);
                f.k.a.a.a.j.a publisher = adSession.a_4.e;
                f.k.a.a.a.e.g_2.a.a(publisher.f(), "firstQuartile", null);
                Timber.d("First Quartile", new Object[0]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}

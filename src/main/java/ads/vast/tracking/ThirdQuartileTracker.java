/*
 * Handler task posted by trackProgress, at most once per VAST model, when the third-quartile
 * threshold is passed. It needs a non-null mediaEvents session from the verification manager,
 * passes "thirdQuartile" to the event call, and prints rather than throws an
 * IllegalStateException.
 */
package ads.vast.tracking;

import app.analytics.OmidAdAnalytics;
import com.prinorix.app.App;

import f.j.b.f.a;
import timber.log.Timber;

public final class ThirdQuartileTracker implements Runnable {
    public static final ThirdQuartileTracker INSTANCE = new ThirdQuartileTracker();

    @Override
    public final void run() {
        f.k.a.a.a.d.m.b adSession = ((OmidAdAnalytics) App.instance.component.adVerificationManager()).mediaEvents;
        if (adSession != null) {
            try {
                a.n(adSession.a_4);
                f.k.a.a.a.j.a publisher = adSession.a_4.e;
                f.k.a.a.a.e.g_2.a.a(publisher.f(), "thirdQuartile", null);
                Timber.d("Third Quartile", new Object[0]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * The session lives in the inherited adSession field and the event publishers in adEvents and
 * mediaEvents. This class never sets them, so they stay null until set from outside;
 * VastMediaEvents reads mediaEvents directly. The enabled flag is read only once, when the object
 * is made.
 */
package app.analytics;

import android.content.Context;
import android.view.View;

import app.config.AppConfig2;
import app.core.RemoteConfigManager;
import timber.log.Timber;

/**
 * Open Measurement (OM SDK) viewability tracking of video ads: the ad session and its ad and media
 * event publishers, which the ad screen creates and drives. Measurement runs only when the config
 * enables the OM SDK.
 */
public class OmidAdAnalytics extends AdSessionTracker implements AdAnalytics {
    public final Context context;
    public boolean enabled;
    public f.k.a.a.a.d.a adEvents;
    public f.k.a.a.a.d.m.b mediaEvents;

    public OmidAdAnalytics(Context context) {
        this.context = context;
        this.enabled = RemoteConfigManager.observeDisplayConfig().f(AppConfig2::isOmsdkEnabled).j(false);
    }

    /**
     * Does nothing without a session or a view; a rejected view is only logged.
     */
    @Override
    public void addFriendlyObstruction(View view, f.k.a.a.a.d.g_2 purpose, String reason) {
        // These checks come first, so calls made before the session is set are dropped.
        if (adSession == null || view == null) {
            return;
        }
        try {
            adSession.a(view, purpose, reason);
        } catch (IllegalArgumentException e) {
            Timber.d(e);
        }
    }
}

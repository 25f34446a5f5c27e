package app.analytics;

import android.view.View;

/**
 * Ad viewability measurement.
 */
public interface AdAnalytics {
    /**
     * Marks a view drawn over the ad (a button, a countdown) as part of the ad's own controls.
     */
    void addFriendlyObstruction(View view, f.k.a.a.a.d.g_2 purpose, String reason);
}

/*
 * Adds nothing to AnalyticsTracker; it only passes the context to its constructor.
 */
package app.analytics;

import android.content.Context;

/**
 * The attribution tracker the service locator hands out: the Kochava tracker.
 */
public class TrackerImpl extends AnalyticsTracker {
    public TrackerImpl(Context context) {
        super(context);
    }
}

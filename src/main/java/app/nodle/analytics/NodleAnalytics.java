/*
 * FlurryTracker bound to App.instance, adding thin methods that forward added and removed
 * activities and drawer clicks to inherited tracker calls.
 */
package app.nodle.analytics;

import android.content.Context;

import com.prinorix.app.App;

import app.analytics.FlurryTracker;
import app.core.RemoteConfigManager;

/**
 * The app-wide analytics object ServiceLocator.getAnalytics() returns: the Flurry tracker (event
 * logging, the player's watch reports and sessions) on the application context. The locator also
 * hands it out as its network client, so both names reach one tracker.
 */
public class NodleAnalytics extends FlurryTracker {

    /**
     * App.instance must already be set when this is constructed, since it goes straight to the
     * superclass.
     */
    public NodleAnalytics() {
        super(App.instance);
    }

    /**
     * An activity (a reaction, a comment...) the user added, as reportMetric.
     */
    public void logActivityAdded(Context context, RemoteConfigManager.ActivityType activityType) {
        reportMetric(context, activityType);
    }

    /**
     * An activity the user removed, as removeMetric.
     */
    public void logActivityRemoved(Context context, RemoteConfigManager.ActivityType activityType) {
        removeMetric(context, activityType);
    }

    /**
     * A drawer menu item was clicked: logged as an event named by the item's title.
     */
    public void trackMenuClick(String title) {
        // The title string itself is the event name, so renaming or translating a menu item
        // changes the event that is logged.
        logEventByName(title);
    }
}

/*
 * Handles the episode row's login prompt button. It logs the stored event id with the category
 * "Alert" and the label "Login/Register", then routes to "loginregister". The dialog and the
 * button pressed are not consulted.
 */
package app.search.row;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.core.analytics.AnalyticsTracker;
import app.deeplink.Router;

public final class EpisodeLoginClickListener implements DialogInterface.OnClickListener {

    public final EpisodeSearchFragment fragment;
    public final int eventId;

    public EpisodeLoginClickListener(EpisodeSearchFragment fragment, int eventId) {
        this.fragment = fragment;
        this.eventId = eventId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((AnalyticsTracker) App.instance.component.getAnalytics()).logEvent(eventId, "Alert", "Login/Register");
        Router.routeNav("loginregister");
    }
}

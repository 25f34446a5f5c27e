/*
 * Each call is passed straight on: a registration to the inherited trackUser, and the user id to
 * the trackers the App component hands out.
 */
package app.analytics;

import android.content.Context;

import com.prinorix.app.App;

import app.model.Post;

import java.util.Map;

/**
 * Sends registrations to the user trackers (with the attributes EventTracker builds) and the
 * logged-in user's id to Flurry and Kochava, and the login to AppsFlyer.
 */
public class AnalyticsConnectorImpl extends EventTracker implements Connector {

    public AnalyticsConnectorImpl(Context context) {
        super(context);
    }

    @Override
    public void logRegistration(Post profile, Map<String, String> formValues) {
        trackUser(profile, formValues);
    }

    @Override
    public void updateUserId(String userId) {
        ((FlurryTracker) App.instance.component.getNetworkClient()).setUserId(userId);
        App.instance.component.getDiscovery().registerIdentity(userId, null);
        App.instance.component.getAppsFlyerTracker().logLogin(userId, "user_id");
    }
}

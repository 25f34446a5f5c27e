/*
 * Dialog button listener that logs its event id to analytics with the labels "Alert" and
 * "Login/Register", then routes to the loginregister screen.
 */
package app.ui.group;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final GroupListFragment fragment;
    public final int eventId;

    public LoginClickListener(GroupListFragment fragment, int eventId) {
        this.fragment = fragment;
        this.eventId = eventId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored fragment, the dialog and the button index are not used.
        int eventId = this.eventId;
        ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(eventId, "Alert", "Login/Register");
        Router.routeNav("loginregister");
    }
}

/*
 * Click handler for the login prompt: logs the stored event id with an Alert/Login-Register
 * parameter, then routes to the login and registration screen. It behaves the same for any button
 * index.
 */
package app.ui.gesture;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int eventId;

    public LoginDialogClickListener(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int btn) {
        ((FlurryTracker) App.instance.component.getNetworkClient()).logEventWithParam(this.eventId, "Alert", "Login/Register");
        Router.routeNav("loginregister");
    }
}

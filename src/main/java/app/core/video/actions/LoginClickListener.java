/*
 * Dialog button that logs the login/register choice with the analytics tracker, then routes to the
 * login/register destination.
 */
package app.core.video.actions;

import android.content.DialogInterface;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

/**
 * The "log in to record" prompt's button: logs the choice and sends the user to login or register.
 */
public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final EventRecordingFragment screen;

    public LoginClickListener(EventRecordingFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_recording_alert, "Alert", "Login/Register");
        // Routed only after the event is logged. The dialog is not dismissed here.
        Router.routeNav("loginregister");
    }
}

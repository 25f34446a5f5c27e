/*
 * Dialog button handler used by the favorites login prompt: logs the stored event id under Alert
 * with the Login/Register label, then navigates to the loginregister route.
 */
package app.player.pager;

import android.content.DialogInterface;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

import com.prinorix.app.App;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final RowListFragment state;
    public final int eventId;
    public LoginDialogListener(RowListFragment state, int eventId) {
        this.state = state;
        this.eventId = eventId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((FlurryTracker) App.instance.component.analytics()).logEvent(this.eventId, "Alert", "Login/Register");
        // The which argument is not checked, so any button this listener is set on behaves the
        // same.
        Router.routeNav("loginregister");
    }
}

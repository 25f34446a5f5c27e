/*
 * Dialog button listener that logs its event id with "Alert" and "Login/Register" through the
 * component's analytics, cast to FlurryTracker, and then routes to "loginregister".
 */
package app.player.pager;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

/**
 * The login button of the login prompt an item's action shows to a guest: logs the event that led
 * to the prompt and opens the login / register screen.
 */
public final class MessageDialog implements DialogInterface.OnClickListener {

	public final MediaItemFragment owner;
	/**
	 * String resource id of the event name logged with the click.
	 */
	public final int eventId;

	public MessageDialog(MediaItemFragment owner, int eventId) {
		this.owner = owner;
		this.eventId = eventId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((FlurryTracker) App.instance.component.analytics()).logEvent(this.eventId, "Alert", "Login/Register");
		// Routing follows the log call and happens for any button, since which is not read.
		Router.routeNav("loginregister");
	}
}

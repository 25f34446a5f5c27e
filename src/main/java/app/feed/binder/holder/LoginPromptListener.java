/*
 * Shared, stateless dialog button handler for the login prompt. Whichever button it is attached
 * to, it ignores which and logs a favorite alert event, then navigates to the "loginregister"
 * route.
 */
package app.feed.binder.holder;

import android.content.DialogInterface;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

public final class LoginPromptListener implements
    DialogInterface.OnClickListener {
    public static final LoginPromptListener INSTANCE =
        new LoginPromptListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((FlurryTracker) App.instance.services.getTracker()).logAlertEvent(
            R.string.event_favorite, "Alert", "Login/Register");
        Router.navigate("loginregister");
    }
}

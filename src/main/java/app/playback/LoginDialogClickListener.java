/*
 * Handles the login prompt's button. It logs an analytics event keyed by the resource id given at
 * construction, with the Alert parameter set to Login/Register, and then routes to the
 * loginregister screen.
 */
package app.playback;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final PlaybackFragment owner;
    public final int requestCode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PlaybackFragment playbackFragment = this.owner;
        // The code is a string resource id, such as R.string.event_favorite or
        // R.string.event_locked_alert, passed by the listeners that show the prompt.
        int code = this.requestCode;
        ((FlurryTracker) App.instance.component.getAnalytics()).logEventWithParam(code, "Alert", "Login/Register");
        Router.routeNav("loginregister");
    }

    public LoginDialogClickListener(PlaybackFragment playbackFragment, int requestCode) {
        this.owner = playbackFragment;
        this.requestCode = requestCode;
    }
}

/*
 * Dialog listener that logs an analytics event tagged with the given message resource and then
 * routes to the login/register path.
 */
package app.assets.detail.options;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.FlurryTracker;
import app.deeplink.Router;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoInfoFragment fragment;
    public final int messageResId;

    public LoginDialogClickListener(VideoInfoFragment fragment, int messageResId) {
        this.fragment = fragment;
        this.messageResId = messageResId;
    }

    /**
     * The same action runs whichever button was pressed.
     */
    @Override public void onClick(DialogInterface di, int which) {
        ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(messageResId, "Alert", "Login/Register");
        Router.routePath("loginregister");
    }
}

/*
 * Sends a badge tap to the badge's link, or to the link of its authenticated variant when the user
 * is logged in.
 */
package app.section;

import android.view.View;

import app.subscription.UserSessionHolder;
import app.config.Badge;
import app.deeplink.Router;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final Badge target;

    public OpenLinkClickListener(Badge badge) {
        this.target = badge;
    }

    @Override
    public final void onClick(View view) {
        Badge badge = this.target;
        // The plain link is used when logged out or when there is no authenticated variant, so
        // getAuthenticated() is read only when it is non-null.
        if (!UserSessionHolder.isLoggedIn() || badge.getAuthenticated() == null) {
            Router.routeString(badge.getLink());
        } else {
            Router.routeString(badge.getAuthenticated().getLink());
        }
    }
}

/*
 * Binds Router.routeWithListener to NavigationTarget::openLogout as a g_2 function.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

/**
 * Routes the input URI to the logout and always reports the URI as handled.
 */
public final class LogoutNavHandler implements g_2 {
    public final Router router;

    public LogoutNavHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Uri; the router's outcome never changes the returned value.
        this.router.routeWithListener((Uri) obj, NavigationTarget::openLogout);
        return Boolean.valueOf(true);
    }
}

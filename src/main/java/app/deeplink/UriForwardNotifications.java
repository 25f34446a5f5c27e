/*
 * Routes each incoming Uri through the shared Router's routeWithListener with
 * NavigationTarget::openNotifications as the listener, then returns true once it returns.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriForwardNotifications implements g_2 {
    public final Router router;

    public UriForwardNotifications(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openNotifications);
        return Boolean.valueOf(true);
    }
}

/*
 * Routes the incoming Uri through routeWithListener with openDownloads as the listener action. The
 * result is true for every input that passes the Uri cast.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class DownloadsRouteFunction implements g_2 {
    public final Router router;

    public DownloadsRouteFunction(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openDownloads);
        return Boolean.valueOf(true);
    }
}

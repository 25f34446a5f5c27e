/*
 * Routes each incoming Uri through the shared Router's routeWithListener with
 * NavigationTarget::openFavorites as the listener, then returns true.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriForwardFavorites implements g_2 {
    public final Router router;

    public UriForwardFavorites(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openFavorites);
        return Boolean.valueOf(true);
    }
}

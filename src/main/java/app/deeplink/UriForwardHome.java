/*
 * Routes each incoming Uri through the shared Router's routeWithListener with
 * NavigationTarget::openHome as the listener, then returns true.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriForwardHome implements g_2 {
    public final Router router;

    public UriForwardHome(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openHome);
        return Boolean.valueOf(true);
    }
}

/*
 * Routes each incoming Uri through the shared Router's routeWithListener with
 * NavigationTarget::openLiveTv as the listener, then returns true.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriForwardLiveTv implements g_2 {
    public final Router router;

    public UriForwardLiveTv(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openLiveTv);
        return Boolean.valueOf(true);
    }
}

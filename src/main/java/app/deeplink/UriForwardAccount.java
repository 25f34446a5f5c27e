/*
 * Routes each incoming Uri through the shared Router's routeWithListener with
 * NavigationTarget::openAccount as the listener, then returns true.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriForwardAccount implements g_2 {
    public final Router router;

    public UriForwardAccount(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openAccount);
        return Boolean.valueOf(true);
    }
}

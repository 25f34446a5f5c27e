/*
 * Returns whatever the shared Router's routeNumericPath yields for the incoming Uri; a non-Uri
 * argument fails the cast.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriResolver implements g_2 {
    public final Router router;

    public UriResolver(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        return this.router.routeNumericPath((Uri) obj);
    }
}

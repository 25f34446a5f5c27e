/*
 * Hands each incoming Uri, together with the shared Router, to the static
 * Router.routeAuthorityAction, then returns true once that call returns.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriBinder implements g_2 {
    public final Router router;

    public UriBinder(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        Router.routeAuthorityAction(this.router, (Uri) obj);
        return Boolean.valueOf(true);
    }
}

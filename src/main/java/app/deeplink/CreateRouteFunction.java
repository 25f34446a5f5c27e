/*
 * Treats its input as a Uri, routes it through the router's routeWithListener with openCreate as
 * the action, and always returns true.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class CreateRouteFunction implements g_2 {
    public final Router router;

    public CreateRouteFunction(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openCreate);
        return Boolean.valueOf(true);
    }
}

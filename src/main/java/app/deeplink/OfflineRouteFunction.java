/*
 * Casts its input to Uri and routes it via routeWithListener with openOffline as the action,
 * returning true each time it completes.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class OfflineRouteFunction implements g_2 {
    public final Router router;

    public OfflineRouteFunction(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openOffline);
        return Boolean.valueOf(true);
    }
}

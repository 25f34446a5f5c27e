/*
 * Casts its input to Uri and routes it via routeWithListener with openParentalControls as the
 * action, then returns true whenever the call completes.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class ParentalRouteFunction implements g_2 {
    public final Router router;

    public ParentalRouteFunction(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openParentalControls);
        return Boolean.valueOf(true);
    }
}

/*
 * Binds Router.routeWithListener to NavigationTarget::openParentalControls as a g_2 function.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

/**
 * Routes the input URI to the parental controls and always reports the URI as handled.
 */
public final class ParentalControlsNavHandler implements g_2 {
    public final Router router;

    public ParentalControlsNavHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Uri, and any result from the router is discarded before returning.
        this.router.routeWithListener((Uri) obj, NavigationTarget::openParentalControls);
        return Boolean.valueOf(true);
    }
}

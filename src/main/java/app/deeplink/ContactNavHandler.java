/*
 * Binds Router.routeWithListener to NavigationTarget::openContact as a g_2 function.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

/**
 * Routes the input URI to the contact form and always reports the URI as handled.
 */
public final class ContactNavHandler implements g_2 {
    public final Router router;

    public ContactNavHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Uri, and any result from the router is discarded.
        this.router.routeWithListener((Uri) obj, NavigationTarget::openContact);
        return Boolean.valueOf(true);
    }
}

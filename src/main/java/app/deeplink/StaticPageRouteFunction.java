/*
 * Exposes Router.routeAuthority as a g_2 function; the router picks the page from the link's
 * authority.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

/**
 * Routes a static page link ("nav://about", "faq", "terms", "privacy") by its authority, which
 * names the help page to open, and always reports the URI as handled.
 */
public final class StaticPageRouteFunction implements g_2 {
    public final Router router;

    public StaticPageRouteFunction(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        // Returns exactly what routeAuthority returns for the Uri.
        return Router.routeAuthority(this.router, (Uri) obj);
    }
}

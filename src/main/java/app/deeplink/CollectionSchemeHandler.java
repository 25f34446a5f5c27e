/*
 * Adapts the router to a g_2 function for collection links. The anonymous TriConsumer fixes which
 * NavigationTarget method receives the parsed name and id.
 */
package app.deeplink;

import android.net.Uri;

import app.ui.helpers.TriConsumer;

import h.a.j0.g_2;

/**
 * Routes a "collection://name/id" link: the authority and the last path segment go to
 * NavigationTarget.openCollection, or the link waits on the router's stack while no target is
 * registered.
 */
public final class CollectionSchemeHandler implements g_2 {
    public final Router router;

    public CollectionSchemeHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        // The router's own return value is passed back unchanged, so the caller sees whatever it
        // reports for this link.
        return this.router.routeWithAuthorityPath((Uri) obj, new TriConsumer<String, String, NavigationTarget>() {
            @Override
            public void accept(String name, String id, NavigationTarget target) {
                target.openCollection(name, id);
            }
        });
    }
}

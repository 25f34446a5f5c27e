/*
 * Returns the result of the shared Router's routeWithAuthorityPath for the incoming Uri, with
 * StringPairConsumerCategory.INSTANCE as the consumer.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriLookupCategory implements g_2 {
    public final Router router;

    public UriLookupCategory(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        return this.router.routeWithAuthorityPath((Uri) obj, StringPairConsumerCategory.INSTANCE);
    }
}

/*
 * Returns the result of the shared Router's routeWithAuthorityPath for the incoming Uri, with
 * TextPairConsumer.INSTANCE as the consumer.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriLookupTextPair implements g_2 {
    public final Router router;

    public UriLookupTextPair(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        return this.router.routeWithAuthorityPath((Uri) obj, TextPairConsumer.INSTANCE);
    }
}

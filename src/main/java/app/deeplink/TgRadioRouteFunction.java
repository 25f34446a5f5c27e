/*
 * Casts its input to Uri and routes it with openTgRadio as the listener action, returning true
 * whenever routing completes.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class TgRadioRouteFunction implements g_2 {
    public final Router router;

    public TgRadioRouteFunction(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        this.router.routeWithListener((Uri) obj, NavigationTarget::openTgRadio);
        return Boolean.valueOf(true);
    }
}

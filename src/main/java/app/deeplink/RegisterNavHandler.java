/*
 * Binds Router.routeWithListener to NavigationTarget::openRegister as a g_2 function.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

/**
 * Routes the input URI to the registration form and always reports the URI as handled.
 */
public final class RegisterNavHandler implements g_2 {
    public final Router router;

    public RegisterNavHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        // Casting fails with ClassCastException for any input that is not a Uri.
        this.router.routeWithListener((Uri) obj, NavigationTarget::openRegister);
        return Boolean.valueOf(true);
    }
}

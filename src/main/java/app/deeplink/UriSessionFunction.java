/*
 * Routes a Uri through the stored Router's routeWithAuthorityPath with StringDismissConsumer as
 * listener, and returns that call's result unchanged.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriSessionFunction implements g_2 {
   public final Router handler;

   public UriSessionFunction(Router h) {
      this.handler = h;
   }

   @Override
   public final Object apply(Object u) {
      return this.handler.routeWithAuthorityPath((Uri)u, StringDismissConsumer.INSTANCE);
   }
}

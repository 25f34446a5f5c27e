/*
 * Routes a Uri through the stored Router with a listener that calls openUserHome on the
 * NavigationTarget, then always yields Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriMethodRefFunction implements g_2 {
   public final Router handler;

   public UriMethodRefFunction(Router h) {
      this.handler = h;
   }

   @Override
   public final Object apply(Object u) {
      this.handler.routeWithListener((Uri)u, NavigationTarget::openUserHome);
      return Boolean.TRUE;
   }
}

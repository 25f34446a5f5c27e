/*
 * Hands a Uri to the static Router.routeSearchPath together with the stored Router, then always
 * yields Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriHandlerFunction implements g_2 {
   public final Router handler;

   public UriHandlerFunction(Router h) {
      this.handler = h;
   }

   @Override
   public final Object apply(Object u) {
      Router.routeSearchPath(this.handler, (Uri)u);
      return Boolean.TRUE;
   }
}

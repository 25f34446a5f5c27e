/*
 * Routes a Uri through the stored Router's routeWithAuthorityPath with TextPairPrinter as
 * listener, and returns that call's result unchanged.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriLookupFunction implements g_2 {
   public final Router handler;

   public UriLookupFunction(Router h) {
      this.handler = h;
   }

   @Override
   public final Object apply(Object uriObj) {
      return this.handler.routeWithAuthorityPath((Uri)uriObj, TextPairPrinter.INSTANCE);
   }
}

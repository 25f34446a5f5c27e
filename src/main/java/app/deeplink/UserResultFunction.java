/*
 * Routes a ContentItem through the stored Router with an ItemConsumerLive built for that same
 * item, then always yields Boolean.TRUE.
 */
package app.deeplink;

import app.model.ContentItem;

import h.a.j0.g_2;

public final class UserResultFunction implements g_2 {
   public final Router handler;

   public UserResultFunction(Router h) {
      this.handler = h;
   }

   @Override
   public final Object apply(Object obj) {
      Router h = this.handler;
      ContentItem item = (ContentItem)obj;
      h.routeObjectWithListener(item, new ItemConsumerLive(item));
      return Boolean.TRUE;
   }
}

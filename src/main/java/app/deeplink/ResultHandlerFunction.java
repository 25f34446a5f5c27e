/*
 * Routes a ContentItem through the stored Router with an ItemOpenConsumer built for that same
 * item, and always yields Boolean.TRUE.
 */
package app.deeplink;

import app.model.ContentItem;

import h.a.j0.g_2;

public final class ResultHandlerFunction implements g_2 {
   public final Router handler;

   public ResultHandlerFunction(Router h) {
      this.handler = h;
   }

   @Override
   public final Object apply(Object obj) {
      Router h = this.handler;
      ContentItem item = (ContentItem)obj;
      h.routeObjectWithListener(item, new ItemOpenConsumer(item));
      return Boolean.TRUE;
   }
}

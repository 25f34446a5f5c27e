/*
 * Opens a binder item on a NavigationTarget for the ContentItem captured at construction, handing
 * it on as a PostItem.
 */
package app.deeplink;

import app.model.ContentItem;

import feed.item.PostItem;

import h.a.j0.d_2;

public final class PlayerStateConsumer implements d_2 {
   public final ContentItem result;

   public PlayerStateConsumer(ContentItem result) {
      this.result = result;
   }

   @Override
   public final void accept(Object navigation) {
      ContentItem value = this.result;
      NavigationTarget target = (NavigationTarget)navigation;
      int flags = Router.NO_FLAGS;
      // The captured item must actually be a PostItem, or this cast throws ClassCastException.
      target.openBinderItem((PostItem)value);

   }
}

/*
 * Opens a game on a NavigationTarget from two string arguments; it keeps no state, so the one
 * shared INSTANCE serves every call.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class PairActionConsumer implements TriConsumer {
   public static final PairActionConsumer INSTANCE = new PairActionConsumer();

   @Override
   public final void applyTriple(Object a, Object b, Object navigation) {
      // Both leading arguments must be Strings and the third a NavigationTarget, or the casts
      // throw ClassCastException.
      String first = (String)a;
      String second = (String)b;
      NavigationTarget target = (NavigationTarget)navigation;
      int flags = Router.NO_FLAGS;
      target.openGame(first, second);
   }
}

/*
 * Opens a station on a NavigationTarget from two string arguments; the class keeps no state, so
 * the one shared INSTANCE serves every call.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class DualStringConsumer implements TriConsumer {
   public static final DualStringConsumer INSTANCE = new DualStringConsumer();

   @Override
   public final void applyTriple(Object a, Object b, Object navigation) {
      // The first two arguments must be Strings and the third a NavigationTarget, or these casts
      // throw ClassCastException.
      String first = (String)a;
      String second = (String)b;
      NavigationTarget target = (NavigationTarget)navigation;
      int flags = Router.NO_FLAGS;
      target.openStation(first, second);
   }
}

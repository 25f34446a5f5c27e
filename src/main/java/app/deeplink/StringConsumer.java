/*
 * Opens a form on a NavigationTarget using only the first of the two string arguments; it keeps no
 * state, so one shared INSTANCE serves all calls.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class StringConsumer implements TriConsumer {
   public static final StringConsumer INSTANCE = new StringConsumer();

   @Override
   public final void applyTriple(Object a, Object b, Object navigation) {
      String first = (String)a;
      String second = (String)b;
      NavigationTarget target = (NavigationTarget)navigation;
      int flags = Router.NO_FLAGS;
      target.openForm(first);
   }
}

/*
 * Chooses where the profile row leads. A signed-in user goes to profile, then user, then
 * loginregister, depending on the menu flags; a signed-out user always goes to loginregister.
 * onItemClick then routes it and closes the drawer.
 */
package app.drawer;

import android.view.View;

import app.deeplink.Router;
import app.config.MenuItem;
import app.subscription.UserSessionHolder;

public final class ProfileClickListener implements View.OnClickListener {
   public final MainDrawerMenu menu;

   public ProfileClickListener(MainDrawerMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick(View view) {
      String link;
      if (UserSessionHolder.isLoggedIn()) {
         if (menu.hasProfile) {
            link = "profile";
         } else if (menu.userEnabled) {
            link = "user";
         } else {
            link = "loginregister";
         }
      } else {
         link = "loginregister";
      }
      menu.onItemClick(view, new MenuItem(null, null, Router.buildNavString(link), null));
   }
}

/*
 * Click handler bound to one drawer row. It hands the clicked view and the item captured at bind
 * time to MainDrawerMenu.onItemClick, which routes the link or toggles the setting.
 */
package app.drawer;

import android.view.View;

import app.config.MenuItem;

public final class MenuItemClickListener implements View.OnClickListener {
   public final MainDrawerMenu menu;
   public final MenuItem item;

   public MenuItemClickListener(MainDrawerMenu menu, MenuItem item) {
      this.menu = menu;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      menu.onItemClick(view, this.item);
   }
}

/*
 * Observer attached in addProfileItem. Each session value is cast to Post and shown through
 * showProfileName, which shows the app name when the value is null.
 */
package app.drawer;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.model.Post;

public final class ProfileNameObserver implements Observer {
   public final MainDrawerMenu menu;
   public final TextView textView;

   public ProfileNameObserver(MainDrawerMenu menu, TextView textView) {
      this.menu = menu;
      this.textView = textView;
   }

   @Override
   public final void onChanged(Object profile) {
      MainDrawerMenu.showProfileName(this.menu, this.textView, (Post) profile);
   }
}

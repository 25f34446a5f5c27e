/*
 * Click handler for one category chip on a user profile: it opens that category's media entry, but
 * only while the profile's app bar is fully expanded.
 */
package app.social.detail;

import android.view.View;

import app.config.UiHelper;
import app.deeplink.Router;
import app.model.Person;

public final class CategoryClickListener implements View.OnClickListener {

    public final UserProfileFragment profile;
    public final Person category;

    public CategoryClickListener(UserProfileFragment profile, Person category) {
        this.profile = profile;
        this.category = category;
    }

    @Override public final void onClick(View v) {
        UserProfileFragment profile = this.profile;
        Person category = this.category;
        // A collapsed bar, where the chips are dimmed, is expanded first and this tap does not
        // route.
        if (!profile.isAppBarExpanded()) {
            profile.appBar.setExpanded(true);
        } else {
            Router.routeObject(UiHelper.toMediaEntry(category));
        }
    }
}

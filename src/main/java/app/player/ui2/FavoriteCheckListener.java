/*
 * Handles the favourite toggle on the video controls. With no auth token it logs an add-favourite
 * event, puts the button back to unchecked and shows a hint toast. With a token it logs an add or
 * remove event and asks the app's favourites manager to add the current media or delete it by its
 * primary id.
 */
package app.player.ui2;

import android.text.TextUtils;
import android.widget.CompoundButton;

import app.analytics.FlurryTracker;
import app.config.UiHelper;
import com.prinorix.app.App;
import com.starmedia.lava.R;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoControlsView controls;

    public FavoriteCheckListener(VideoControlsView controls) {
        this.controls = controls;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoControlsView controls = this.controls;
        final String token = App.instance.getAuthToken();
        if (TextUtils.isEmpty(token)) {
            ((FlurryTracker) App.instance
                    .component
                    .getTracker())
                    .logUserState(R.string.event_selected_add_favorite);
            // The listener is detached while unchecking so the programmatic setChecked(false) does
            // not re-enter this method, then reattached.
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(false);
            buttonView.setOnCheckedChangeListener(this);
            UiHelper.showShortToast(controls.getContext(), R.string.favorite_mark_description);
            return;
        }

        if (buttonView.isChecked()) {
            ((FlurryTracker) App.instance
                    .component
                    .getTracker())
                    .logUserState(R.string.event_selected_add_favorite);
            App.instance.component.favoritesManager.addFavorite(controls.currentMedia);
        } else {
            ((FlurryTracker) App.instance
                    .component
                    .getTracker())
                    .logUserState(R.string.event_selected_remove_favorite);
            // Removal is keyed by getPrimaryOrId(), while adding passes the whole media object.
            App.instance.component.favoritesManager.deleteFavorite(controls.currentMedia.getPrimaryOrId());
        }
    }

}

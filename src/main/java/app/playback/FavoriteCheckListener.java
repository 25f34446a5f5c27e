/*
 * Reacts to the favourite toggle on a playback screen. With no auth token, it logs the tap,
 * reverts the toggle and shows a login prompt whose button is handled by LoginDialogClickListener.
 * When logged in and a favourites store exists, the toggle state decides whether the item is added
 * or removed, and each action is logged to analytics. Adding may also show a hint dialog once
 * FavoriteHelper allows it.
 */
package app.playback;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.config.UiHelper;
import app.model.ContentItem;
import app.model.Video;
import app.ui.helpers.FavoriteHelper;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PlaybackFragment owner;
    public final Video item;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        PlaybackFragment playbackFragment = this.owner;
        ContentItem contentItem = this.item;
        // A null token and an empty token both count as logged out.
        if (TextUtils.isEmpty(App.instance.getAuthToken())) {
            // Not logged in: undo the check and offer to log in
            ((FlurryTracker) App.instance.component.getAnalytics()).logUserState(R.string.event_selected_add_favorite);
            // The listener is detached while reverting the check so it does not run through the
            // logged-out branch once more.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(false);
            compoundButton.setOnCheckedChangeListener(this);
            // getActivity returns null once the fragment is detached, so in that case the prompt
            // is skipped.
            if (playbackFragment.getActivity() != null) {
                UiHelper.showLoginPrompt(playbackFragment.getActivity(), R.string.favorite_mark_description, R.string.event_favorite, new LoginDialogClickListener(playbackFragment, R.string.event_favorite));
            }
        } else if (App.instance.component.favorites != null) {
            if (compoundButton.isChecked()) {
                ((FlurryTracker) App.instance.component.getAnalytics()).logUserState(R.string.event_selected_add_favorite);
                App.instance.component.favorites.addFavorite(contentItem);
                // markShown runs right after the dialog, so FavoriteHelper records the hint as
                // displayed.
                if (FavoriteHelper.shouldShowAddHint()) {
                    UiHelper.showAlertDialog(playbackFragment.getActivity(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                    FavoriteHelper.markShown();
                    return;
                }
                return;
            }
            ((FlurryTracker) App.instance.component.getAnalytics()).logUserState(R.string.event_selected_remove_favorite);
            // Removal is keyed by getPrimaryOrId, while adding passes the whole item.
            App.instance.component.favorites.deleteFavorite(contentItem.getPrimaryOrId());
        }
    }

    public FavoriteCheckListener(PlaybackFragment playbackFragment, Video video) {
        this.owner = playbackFragment;
        this.item = video;
    }
}

/*
 * Handles the favourite toggle. When the user has no auth token, the check is reverted and a login
 * prompt is shown. When the user is signed in, the video is added to or removed from favourites
 * through userContentManager. Each branch logs an analytics event.
 */
package app.assets.detail.options;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.config.UiHelper;
import app.ui.helpers.FavoriteHelper;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoInfoFragment fragment;

    public FavoriteCheckListener(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // TextUtils.isEmpty treats a null token the same as an empty one.
        if (TextUtils.isEmpty(App.instance.getAuthToken())) {
            ((FlurryTracker) App.instance.component.getAnalytics()).logUserState(R.string.event_selected_add_favorite);
            // The listener is detached while unchecking, so setChecked does not call back into
            // this method, and is then reattached.
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(false);
            buttonView.setOnCheckedChangeListener(this);
            UiHelper.showLoginPrompt(
                    fragment.getActivity(),
                    R.string.favorite_mark_description,
                    R.string.event_favorite,
                    new LoginDialogClickListener(fragment, R.string.event_favorite)
            );
        } else if (App.instance.component.userContentManager != null) {
            if (buttonView.isChecked()) {
                ((FlurryTracker) App.instance.component.getAnalytics()).logUserState(R.string.event_selected_add_favorite);
                App.instance.component.userContentManager.addFavorite(fragment.video);
                // The hint dialog appears only when FavoriteHelper allows it, and is then marked
                // as shown.
                if (FavoriteHelper.shouldShowAddingHint()) {
                    UiHelper.showInfoDialog(fragment.getActivity(),
                            R.string.favorite_adding_title,
                            R.string.favorite_adding_description);
                    FavoriteHelper.markAddingHintShown();
                }
            } else {
                ((FlurryTracker) App.instance.component.getAnalytics()).logUserState(R.string.event_selected_remove_favorite);
                // Removal is keyed by getPrimaryOrId, while adding passes the whole video.
                App.instance.component.userContentManager.deleteFavorite(fragment.video.getPrimaryOrId());
            }
        }
    }
}

/*
 * Handles the favorite toggle on a media item screen. Without an auth token it logs the attempt,
 * turns the toggle back off and shows a login prompt. Otherwise the switch's new state adds the
 * owner's item to local favorites or removes it, each logged as an event, and the first add also
 * shows a one-time explanation.
 */
package app.player.pager;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.UiHelper;
import app.ui.helpers.FavoriteHelper;
import app.core.analytics.EventTracker;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final MediaItemFragment owner;

	public FavoriteCheckListener(MediaItemFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
		MediaItemFragment owner = this.owner;
                    if (TextUtils.isEmpty(App.instance.getAuthToken())) {
                        ((EventTracker) App.instance.component.getNetworkClient()).logUserState(R.string.event_selected_add_favorite);
                        // The listener is detached while the switch is reset, so setChecked(false)
                        // does not call back into this method and run the logged-in branches; it
                        // is reattached right after.
                        v.setOnCheckedChangeListener(null);
                        v.setChecked(false);
                        v.setOnCheckedChangeListener(this);
                        UiHelper.showLoginPrompt(owner.getActivity(), R.string.favorite_mark_description, R.string.event_favorite, new MessageDialog(owner, R.string.event_favorite));
                        return;
                    }
                    if (v.isChecked()) {
                        ((EventTracker) App.instance.component.getNetworkClient()).logUserState(R.string.event_selected_add_favorite);
                        App.instance.component.localContent.addFavorite(owner.item);
                        // The explanation appears once, because markShown is called right after it
                        // is shown.
                        if (FavoriteHelper.isFirstTime()) {
                            UiHelper.showAlertDialog(owner.getActivity(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                            FavoriteHelper.markShown();
                        }
                        return;
                    }
                    ((EventTracker) App.instance.component.getNetworkClient()).logUserState(R.string.event_selected_remove_favorite);
                    // Removal goes by the item's primary id (or id), while adding passes the whole
                    // item.
                    App.instance.component.localContent.deleteFavorite(owner.item.getPrimaryOrId());
                }

}

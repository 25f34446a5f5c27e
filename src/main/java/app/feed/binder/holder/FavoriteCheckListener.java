/*
 * Handles the favorite toggle on a post row. With no auth token, it logs the attempt, turns the
 * toggle back off and shows a login prompt that uses the shared LoginPromptListener. With a token,
 * a check logs the event and adds the item through the favorites service, and an uncheck logs the
 * event and deletes it. The first add can also show an info dialog once.
 */
package app.feed.binder.holder;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.ui.helpers.FavoriteHelper;
import app.model.ContentItem;
import feed.item.PostItem;
import app.config.UiHelper;

public final class FavoriteCheckListener
    implements CompoundButton.OnCheckedChangeListener {
    public final PostViewHolder host;
    public final PostItem item;

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        PostViewHolder host = this.host;
        ContentItem item = this.item;
        // A null or empty token both count as logged out, because TextUtils.isEmpty treats them
        // the same.
        if (TextUtils.isEmpty(App.instance.getAuthToken())) {
            ((FlurryTracker) App.instance.services.getTracker()).logSelectionEvent(
                R.string.event_selected_add_favorite);
            // The listener is detached while the check is reverted, so setChecked(false) does not
            // fire this listener again.
            btn.setOnCheckedChangeListener(null);
            btn.setChecked(false);
            btn.setOnCheckedChangeListener(this);
            UiHelper.showLoginPrompt(host.itemView.getContext(), R.string.favorite_mark_description,

                R.string.event_favorite, LoginPromptListener.INSTANCE);
        } else {
            if (isChecked) {
                ((FlurryTracker) App.instance.services.getTracker()).logSelectionEvent(
                    R.string.event_selected_add_favorite);
                App.instance.services.favorites.addFavorite(
                    item
                );
                // The hint is marked as shown straight after the dialog opens, so later adds skip
                // the dialog.
                if (FavoriteHelper.shouldShowAddingHint()) {
                    UiHelper.showInfoDialog(host.itemView.getContext(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                    FavoriteHelper.markAddingHintShown();
                }
            } else {
                ((FlurryTracker) App.instance.services.getTracker()).logSelectionEvent(
                    R.string.event_selected_remove_favorite);
                // Removal goes by id only, while adding above passes the whole item.
                App.instance.services.favorites.deleteFavorite(item.getId());
            }
        }
        return;
    }

    public FavoriteCheckListener(PostViewHolder host, PostItem item) {
        this.host = host;
        this.item = item;
    }
}

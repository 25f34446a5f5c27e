/*
 * Reacts to the favorite checkbox on a video card. A signed-out user gets the box reset and a hint
 * message through the card's callback. For a signed-in user the video is added or removed to match
 * the new checked state, and an analytics selection event is logged each time. The first add may
 * also show a one-time explanatory alert.
 */
package app.feed.binder.holder;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.UiHelper;
import app.ui.browse.ContentAdapter;
import app.model.Video;
import app.ui.helpers.FavoriteHelper;

public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoActionCard detailView;
    public final Video item;

    public FavoriteToggleListener(VideoActionCard detailView, Video item) {
        this.detailView = detailView;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, boolean checked) {
        // A null or empty user token means there is no signed-in session.
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            // Not signed in: undo the toggle and explain how favorites work
            App.instance.component.getTracker().logSelectionEvent(R.string.event_selected_add_favorite);
            // The listener is detached while the box is reset, so setChecked(false) does not
            // fire this listener again.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(false);
            compoundButton.setOnCheckedChangeListener(this);
            ContentAdapter.ContentClickListener listener = detailView.callback;
            // The card may have no click listener, and the message is then skipped.
            if (listener != null) {
                listener.showMessage(R.string.favorite_mark_description, R.string.event_favorite);
            }
        } else if (compoundButton.isChecked()) {
            App.instance.component.getTracker().logSelectionEvent(R.string.event_selected_add_favorite);
            App.instance.component.favorites.addFavorite(item);
            // The hint is marked as shown right after the alert, so later adds go through this
            // check without showing it again.
            if (FavoriteHelper.shouldShowAddingHint()) {
                UiHelper.showAlert(detailView.itemView.getContext(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                FavoriteHelper.markAddingHintShown();
            }
        } else {
            App.instance.component.getTracker().logSelectionEvent(R.string.event_selected_remove_favorite);
            // Removal uses the video's primary id or id rather than the video object.
            App.instance.component.favorites.deleteFavorite(item.getPrimaryOrId());
        }
    }
}

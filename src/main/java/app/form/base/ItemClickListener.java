/*
 * Handles a tap on one avatar row: when the row holder has a listener, the chosen avatar's id is
 * stored on the profile screen, and its thumbnail is loaded into the current-avatar image with a
 * placeholder drawable.
 */
package app.form.base;

import android.view.View;

import com.starmedia.lava.R;

import app.model.AvatarItem;

public final class ItemClickListener implements View.OnClickListener {
    public final AvatarAdapter.SelectableAvatarViewHolder stateHolder;
    public final AvatarItem item;

    public ItemClickListener(AvatarAdapter.SelectableAvatarViewHolder stateHolder, AvatarItem item) {
        this.stateHolder = stateHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (stateHolder.listener != null) {
            // A listener that is not a ProfileSelectFragment makes this cast throw
            // ClassCastException.
            ProfileSelectFragment model = (ProfileSelectFragment) stateHolder.listener;
            model.avatar = this.item.getId();
            model.imageLoader.loadImage(this.item.getThumbnailUrl(), model.currentAvatar, R.drawable.profile_placeholder);
        }
    }
}

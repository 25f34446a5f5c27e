/*
 * Handles a tap on a post's share control by checking, in order, that a user is logged in and that
 * the post's permissions hold at least one of two share codes. Only when both checks pass does it
 * open the share dialog for the post. Otherwise it shows the message for the first check that
 * failed, using the holder's root view context.
 */
package app.feed.binder.holder;

import android.view.View;

import app.config.UiHelper;
import feed.item.PostItem;
import app.subscription.UserSessionHolder;
import com.starmedia.lava.R;

public final class ShareClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final PostItem item;

    public ShareClickListener(PostViewHolder postViewHolder, PostItem postItem) {
        this.holder = postViewHolder;
        this.item = postItem;
    }

    @Override
    public final void onClick(View view) {
        if (!UserSessionHolder.isLoggedIn()) {
            UiHelper.showMessage(holder.itemView.getContext(), R.string.share_login);
        } else if (!item.getPermissions().contains("SPS") && !item.getPermissions().contains("SPO")) {
            UiHelper.showMessage(holder.itemView.getContext(), R.string.share_no_permission);
        } else {
            UiHelper.showShareDialog(holder.itemView.getContext(), item);

        }
    }
}

/*
 * Handles a tap by opening the post's more-options menu, passing the holder's root view context,
 * the post item, and the holder wrapped by h.a.t.h.
 */
package app.feed.binder.holder;

import android.view.View;

import app.config.UiHelper;
import feed.item.PostItem;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final PostItem item;

    public ShareDialogClickListener(PostViewHolder postViewHolder, PostItem postItem) {
        this.holder = postViewHolder;
        this.item = postItem;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.showPostMoreMenu(holder.itemView.getContext(), item, h.a.t.h(holder));

    }
}

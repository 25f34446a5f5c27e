/*
 * Handles a tap by calling the holder's openMediaOrItem with the post item given to the
 * constructor, whatever view was tapped.
 */
package app.feed.binder.holder;

import android.view.View;

import feed.item.PostItem;

public final class HashtagClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final PostItem item;

    public HashtagClickListener(PostViewHolder postViewHolder, PostItem postItem) {
        this.holder = postViewHolder;
        this.item = postItem;
    }

    @Override
    public final void onClick(View view) {
        holder.openMediaOrItem(item);

    }
}

/*
 * Click handler that passes its post item to the holder's openMediaOrItem, so each click opens the
 * item given when the listener was created.
 */
package app.feed.binder.holder;

import android.view.View;

import feed.item.PostItem;

public final class RowClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final PostItem item;

    @Override
    public final void onClick(View view) {
        this.holder.openMediaOrItem(this.item);

    }

    public RowClickListener(PostViewHolder postViewHolder, PostItem postItem) {
        this.holder = postViewHolder;
        this.item = postItem;
    }
}

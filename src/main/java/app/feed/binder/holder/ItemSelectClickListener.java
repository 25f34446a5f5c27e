/*
 * Handles a tap by calling the holder's onItemClicked with the holder's root itemView, not the
 * tapped view, and the item given to the constructor.
 */
package app.feed.binder.holder;

import android.view.View;

import app.model.ContentItem;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ContentItem item;

    public ItemSelectClickListener(ItemViewHolder itemViewHolder, ContentItem contentItem) {
        this.holder = itemViewHolder;
        this.item = contentItem;
    }

    @Override
    public final void onClick(View view) {
        holder.onItemClicked(holder.itemView, item);
    }
}

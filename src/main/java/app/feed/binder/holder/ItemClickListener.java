/*
 * Forwards a tap on a news item to the holder's content click callback, passing the tapped view
 * and the item.
 */
package app.feed.binder.holder;

import android.view.View;

import app.ui.browse.ContentAdapter;
import app.model.ContentItem;

public final class ItemClickListener implements View.OnClickListener {

    public final NewsViewHolder holder;
    public final ContentItem item;

    public ItemClickListener(NewsViewHolder holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null item or null callback makes the tap do nothing; the callback is read at click
        // time, so one set after this listener is built is still used.
        if (this.item != null) {
            ContentAdapter.ContentClickListener callback = this.holder.callback;
            if (callback != null) {
                callback.onItemClick(view, this.item);
            }
        }
    }
}

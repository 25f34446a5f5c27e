package app.feed.binder.holder;

import android.view.View;

import app.core.feed.binder.FeedBinder;
import app.model.ContentItem;

/**
 * Passes a click on to the holder's callback only when both the item and the callback are present.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final ActionItemView holder;
    public final ContentItem item;

    public ItemClickListener(ActionItemView holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.item != null) {
            FeedBinder.Listener callback = this.holder.callback;
            if (callback != null) {
                callback.onItemClick(view, this.item);
            }
        }
    }
}

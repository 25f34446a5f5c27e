/*
 * Forwards a poster tap to the holder's item click listener. The listener is read at click time,
 * so one set after binding is still used, and a null listener makes the tap do nothing.
 */
package app.ui.browse;

import android.view.View;

import app.model.ContentItem;

public final class BoundClickListener implements View.OnClickListener {
    public final PosterAdapter.PosterViewHolder target;
    public final ContentItem item;

    public BoundClickListener(PosterAdapter.PosterViewHolder target, ContentItem item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PosterAdapter.ItemClickListener listener = target.listener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}

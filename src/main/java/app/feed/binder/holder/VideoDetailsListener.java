/*
 * Info-icon click handler that passes the clicked view and the captured item on to the video
 * holder's content click listener.
 */
package app.feed.binder.holder;

import android.view.View;

import app.ui.browse.ContentAdapter;
import app.model.ContentItem;

public final class VideoDetailsListener implements View.OnClickListener {
    public final ContentItem item;
    public final VideoItemView videoItemView;

    public VideoDetailsListener(VideoItemView videoItemView, ContentItem item) {
        this.videoItemView = videoItemView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when the item or the callback is null. The callback is read at click
        // time, so a listener assigned after binding is still used.
        if (item != null) {
            ContentAdapter.ContentClickListener listener = videoItemView.callback;
            if (listener != null) {
                listener.onItemInfoClicked(view, item);
            }
        }
    }
}

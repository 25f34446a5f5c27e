/*
 * Click handler for a video card's menu button that opens the share dialog for the captured video,
 * using the card's item view context rather than the clicked view's.
 */
package app.feed.binder.holder;

import android.view.View;

import app.config.UiHelper;
import app.model.Video;

public final class VideoMenuListener implements View.OnClickListener {
    public final VideoActionCard detailView;
    public final Video item;

    public VideoMenuListener(VideoActionCard detailView, Video item) {
        this.detailView = detailView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.showShareDialog(detailView.itemView.getContext(), item);

    }
}

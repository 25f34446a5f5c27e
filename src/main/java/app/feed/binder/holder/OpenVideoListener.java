/*
 * Click handler that opens the captured video through VideoActions, using the clicked view's
 * context.
 */
package app.feed.binder.holder;

import android.view.View;

import app.model.Video;
import app.video.actions.VideoActions;

public final class OpenVideoListener implements View.OnClickListener {
    public final Video item;

    public OpenVideoListener(Video item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        VideoActions.open(view.getContext(), item);
    }
}

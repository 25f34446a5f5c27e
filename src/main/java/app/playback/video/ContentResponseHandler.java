/*
 * Handles a paged content response for a PlaybackController: the items, paging and meta are
 * wrapped in one ItemsPair and passed to the playlist holder's i. An empty page is still passed
 * on, but onPlaylistLoaded runs only when the page holds at least one item.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import com.prinorix.network.exception.DataRequestException;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.subscription.SessionItemsHolder;

public final class ContentResponseHandler implements DataCallback {

    public final PlaybackController controller;

    public ContentResponseHandler(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void onResponse(DataResponse response) {

        try {
            PagedResponse pagedResponse = (PagedResponse) response.getData();
            controller.videoController.playlist.i(new SessionItemsHolder.ItemsPair(pagedResponse.getItems(), pagedResponse.getPaging(), pagedResponse.getMeta()));
            if (pagedResponse.getItems() != null && !pagedResponse.getItems().isEmpty()) {
                controller.onPlaylistLoaded();
            }
        } catch (DataRequestException e) {
            // On a DataRequestException only the stack trace is printed, and onPlaylistLoaded is
            // not called.
            e.printStackTrace();
        }
    }
}

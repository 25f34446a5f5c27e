/*
 * When run, passes the playlist holder's d() result, cast to ItemsPair, back into the same
 * holder's i(); the holder is looked up through the controller at run time.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import app.subscription.SessionItemsHolder;

public final class RefreshRunnable implements Runnable {

    public final PlaybackController controller;

    public RefreshRunnable(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void run() {
        SessionItemsHolder holder = controller.videoController.playlist;
        holder.i((SessionItemsHolder.ItemsPair) holder.d());
    }
}

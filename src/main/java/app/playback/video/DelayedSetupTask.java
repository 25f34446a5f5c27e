/*
 * Runs controller setup in two steps: a RefreshRunnable for the controller is queued on its
 * handler, then scheduleSegmentsTimer is called directly.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;

public final class DelayedSetupTask implements Runnable {

    public final PlaybackController controller;

    public DelayedSetupTask(PlaybackController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackController playbackController = this.controller;
        // Posting queues the refresh instead of running it here.
        playbackController.handler.post(new RefreshRunnable(playbackController));
        playbackController.scheduleSegmentsTimer();
    }
}

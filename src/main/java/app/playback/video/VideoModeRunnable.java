/*
 * When run, opens suggestions through tryOpenSuggestions if the controller's video has ended;
 * otherwise it sets the phase to VIDEO with updatePlaybackItem.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;

public final class VideoModeRunnable implements Runnable {

    public final PlaybackController controller;

    public VideoModeRunnable(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void run() {

        if (controller.videoController.videoEnded) {
            controller.tryOpenSuggestions();
        } else {
            controller.updatePlaybackItem(PlaybackPhase.VIDEO);
        }
    }
}

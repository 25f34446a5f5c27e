/*
 * Calls startPlayback on the controller fixed at construction when run, so the start can be passed
 * wherever a Runnable is taken.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;

public final class StartRunnable implements Runnable {

    public final PlaybackController controller;

    public StartRunnable(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void run() {
        controller.startPlayback();
    }
}

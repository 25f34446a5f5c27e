/*
 * Moves past a finished cue for a PlaybackController, then either resumes content or shows the
 * next cue on the PlaybackView given to accept. A cue is dropped once its remaining count is zero
 * or less.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import video.cue.Cue;
import ads.vast.tracking.CueManager;
import h.a.j0.d_2;

public final class QueueConsumer implements d_2 {

    public final PlaybackController controller;

    public QueueConsumer(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void accept(Object obj) {

        PlaybackController playbackController = this.controller;
        PlaybackView playbackView = (PlaybackView) obj;
        CueManager cueManager = playbackController.adsController;
        Cue cue = cueManager.getCurrentCue();

        if (cue != null && cue.getRemainingCount() <= 0) {
            if ("product_offering".equals(cue.getType())) {
                // Only a product_offering cue is marked offered, and this happens before its
                // removal.
                cue.markOffered();
            }
            cueManager.cues.remove(cue);
        }

        // Read again after the removal, so removing the last cue resumes content in this same
        // call.
        if (playbackController.adsController.getCurrentCue() == null) {
            if (playbackController.videoController != null) {
                playbackController.videoController.paused = false;
            }
            playbackController.resumeContent();
        } else if (playbackController.adsController.getCurrentCueData() != null) {
            playbackView.showCue(playbackController.adsController.getCurrentCueData());
        }
    }
}

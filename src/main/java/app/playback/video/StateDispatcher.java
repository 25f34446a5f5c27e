/*
 * Sets a PlaybackView's phase to the controller's playbackItem. The field is read afresh on every
 * accept, so the view receives the controller's phase as it is at that moment.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import h.a.j0.d_2;

public final class StateDispatcher implements d_2 {

    public final PlaybackController controller;

    public StateDispatcher(PlaybackController controller) {
        this.controller = controller;
    }

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        PlaybackController playbackController = this.controller;
        ((PlaybackView) obj).setPhase(playbackController.playbackItem);
    }
}

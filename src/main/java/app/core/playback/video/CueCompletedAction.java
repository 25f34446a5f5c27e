/*
 * Wraps a QueueConsumer built for the given controller and forwards every accept call to it
 * unchanged, so both names run the same code.
 */
package app.core.playback.video;

import app.playback.video.QueueConsumer;

import h.a.j0.d_2;

/**
 * Run on the playback view when a cue finishes: moves on to the next cue or resumes content. The
 * work is done by QueueConsumer, the same action under its other name.
 */
public final class CueCompletedAction implements d_2 {

    public final QueueConsumer action;

    public CueCompletedAction(PlaybackController controller) {
        this.action = new QueueConsumer(controller);
    }

    @Override
    public final void accept(Object view) {
        action.accept(view);
    }
}

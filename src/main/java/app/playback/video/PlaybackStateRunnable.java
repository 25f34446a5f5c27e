/*
 * When run, calls e on handler with (state.f() == 3 || state.f() == 2) && state.l(); both objects
 * are fixed at construction, but state is read when the runnable runs, not when it is created.
 */
package app.playback.video;

import f.j.b.c.l1;
import h.a.i0.a;

public final class PlaybackStateRunnable implements Runnable {

    public final a handler;
    public final l1 state;

    public PlaybackStateRunnable(a controlsButtonsRelay, l1 exoPlaybackState) {
        this.handler = controlsButtonsRelay;
        this.state = exoPlaybackState;
    }

    @Override
    public final void run() {
        a controlsButtonsRelay = this.handler;
        l1 exoPlaybackState = this.state;
        controlsButtonsRelay.e((exoPlaybackState.f() == 3 || exoPlaybackState.f() == 2) && exoPlaybackState.l());
    }
}

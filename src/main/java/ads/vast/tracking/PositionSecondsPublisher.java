/*
 * Posted by ExoVastPlayer.fetchPosition so the player position is read on the handler's thread.
 * The position goes to the subject's e in whole seconds; for example, 4999 ms gives 4.
 */
package ads.vast.tracking;

import f.j.b.c.l1;

import h.a.i0.a;

import java.util.concurrent.TimeUnit;

public final class PositionSecondsPublisher implements Runnable {
    public final l1 player;
    public final a subject;

    public PositionSecondsPublisher(a subject, l1 player) {
        this.subject = subject;
        this.player = player;
    }

    @Override
    public final void run() {
        this.subject.e(TimeUnit.MILLISECONDS.toSeconds(this.player.getCurrentPosition()));
    }
}

/*
 * Posted by PlaybackTimerRunnable on each playing pass to update the counter on the handler's
 * thread. The listener field a is read at run time, and a null value skips the update.
 */
package ads.vast.tracking;

public final class ProgressPostRunnable implements Runnable {
    public final VastPlayerBase tracker;

    public ProgressPostRunnable(VastPlayerBase vastPlayerBase) {
        this.tracker = vastPlayerBase;
    }

    @Override
    public final void run() {
        h.a.t subject = this.tracker.listener;
        ProgressConsumer progressConsumer = new ProgressConsumer(this.tracker);
        Object obj = subject.a;
        if (obj != null) {
            progressConsumer.accept(obj);
        }
    }
}

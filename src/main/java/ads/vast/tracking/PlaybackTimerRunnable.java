/*
 * Polls playback every 250 ms while tracker.started is true. It keeps positionSeconds as the
 * remaining seconds, posts counter updates while playing, and feeds quartile tracking on every
 * pass. The loop ends only when started turns false, either here or through stopTimer or release.
 * A caught interrupt or NullPointerException is printed and polling continues.
 */
package ads.vast.tracking;

import java.util.concurrent.TimeUnit;

public final class PlaybackTimerRunnable implements Runnable {
    public final VastPlayerBase tracker;

    public PlaybackTimerRunnable(VastPlayerBase vastPlayerBase) {
        this.tracker = vastPlayerBase;
    }

    @Override
    public final void run() {
        VastPlayerBase vastPlayerBase = this.tracker;
        vastPlayerBase.started = true;
        vastPlayerBase.positionSeconds = 30.0d;
        while (this.tracker.started) {
            try {
                if (this.tracker.playing) {
                    double durationSeconds = (double) TimeUnit.MILLISECONDS.toSeconds(this.tracker.durationMillis);
                    if (this.tracker.resumeEnabled) {
                        durationSeconds = (double) this.tracker.resumeSeconds;
                    }
                    // Example: a 15000 ms ad with 5 s elapsed gives 15 - 5 = 10.0. At 15 s elapsed
                    // the value reaches 0.0, which stops the loop below.
                    this.tracker.positionSeconds = durationSeconds - ((double) this.tracker.getElapsedSeconds());
                    this.tracker.handler.post(new ProgressPostRunnable(this.tracker));
                    if (this.tracker.positionSeconds <= 0.749d) {
                        this.tracker.started = false;
                    }
                } else if (this.tracker.positionSeconds < 1.499d) {
                    this.tracker.positionSeconds = 0.0d;
                    this.tracker.started = false;
                }
                this.tracker.trackProgress(this.tracker.getElapsedSeconds());
                Thread.sleep(250);
            } catch (InterruptedException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}

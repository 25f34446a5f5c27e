/*
 * Runs an 11-second countdown on Android's CountDownTimer, ticking every 250 ms, and shows the
 * remaining whole seconds on the host's ad counter through a CountdownBinding. Each start2 builds
 * a new AdTimer from remainingMillis. pause cancels the timer but keeps that value, so a pause
 * followed by resume continues where it stopped, and release cancels and restores 11 s. When the
 * time runs out, the host gets onAdCountdownFinished(0) and the timer is dropped, so isRunning
 * turns false.
 */
package ads.vast.tracking;

import android.os.CountDownTimer;

import app.core.playback.video.PlaybackController;

import java.util.concurrent.TimeUnit;

/**
 * Keeps track of how much time left till the ad ends.
 */
public class AdPlaybackCountdown implements CountdownTimer {
    public class AdTimer extends CountDownTimer {

        public AdTimer(long startTimeInMillis, long intervalInMillis) {
            super(startTimeInMillis, intervalInMillis);
        }

        @Override
        public void onFinish() {
            Object l = listener.a;
            if (l != null) {
                ((PlaybackController) ((CountdownBinding) l).owner.host).onAdCountdownFinished(0);
            }
            if (timer != null) {
                timer.cancel();
                // Zeroed after finishing, so a later start2 begins from 0 ms until release
                // restores 11 s.
                remainingMillis = 0;
                timer = null;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored before the counter update, so pause keeps it. For example, 6200 ms stored
            // here lets start2 resume from 6200 ms, and the counter shows 6 because toSeconds
            // truncates.
            remainingMillis = millisUntilFinished;
            Object l = listener.a;
            if (l != null) {
                ((PlaybackController) ((CountdownBinding) l).owner.host).setAdsCountText((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }
        }
    }

    /**
     * Remaining countdown time in milliseconds; starts at 11s.
     */
    public long remainingMillis = TimeUnit.SECONDS.toMillis(11L);
    public h.a.t<AdPlaybackListener> listener;
    public AdTimer timer = null;

    public AdPlaybackCountdown(AdPlaybackListener listener) {
        this.listener = h.a.t.h(listener);
    }

    @Override
    public boolean isRunning() {
        return timer != null;
    }

    @Override
    public void start2() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new AdTimer(remainingMillis, 250);
        timer.start();
    }

    @Override
    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int getSeconds() {
        return 0;
    }

    public interface AdPlaybackListener {}

    /**
     * Cancels the countdown and goes back to the full 11 seconds for the next ad.
     */
    public void release() {
        pause();
        remainingMillis = TimeUnit.SECONDS.toMillis(11L);
    }
}

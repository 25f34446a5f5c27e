package app.core.playback.video.ads;

import android.os.CountDownTimer;
import android.text.TextUtils;

import video.cue.ads.MediaSourceInfo;
import video.cue.ads.ParsedAd;

import java.util.concurrent.TimeUnit;

/**
 * Counts down how long a static (image) ad stays up. The length comes from the current ad's image
 * record; the player starts a Countdown from remainingMs, so after a pause it goes on from where
 * it stopped.
 */
public class StaticAdTimer {

    /**
     * Gives the ad being shown.
     */
    public interface AdSource {
        ParsedAd getCurrentAd();
    }

    public interface Listener {
        void onAdTick(int secondsLeft);

        /**
         * watchedFully is true when less than 0.75 s was left, the same rule as for the other ad
         * timers.
         */
        void onAdTimeUp(boolean watchedFully);
    }

    /**
     * Ticks at the given interval, keeping remainingMs up to date.
     */
    public class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMs = millisUntilFinished;
            if (listener != null) {
                listener.onAdTick((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            boolean watchedFully = remainingMs <= 749L;
            remainingMs = 0L;
            countdown = null;
            if (listener != null) {
                listener.onAdTimeUp(watchedFully);
            }
        }
    }

    /**
     * Time left in ms; 10 s until an ad's own length is set.
     */
    public long remainingMs = TimeUnit.SECONDS.toMillis(10L);
    public Countdown countdown;
    private final AdSource source;
    private final Listener listener;

    public StaticAdTimer(AdSource source, Listener listener) {
        this.source = source;
        this.listener = listener;
    }

    /**
     * The current static ad's length in ms, e.g. "15" gives 15000; 0 when there is no static ad or
     * its length is missing or not a number.
     */
    public long getDurationMs() {
        ParsedAd ad = source == null ? null : source.getCurrentAd();
        if (!(ad instanceof MediaSourceInfo) || ((MediaSourceInfo) ad).getRecord() == null) {
            return 0L;
        }
        String seconds = ((MediaSourceInfo) ad).getRecord().getDurationText();
        if (TextUtils.isEmpty(seconds)) {
            return 0L;
        }
        try {
            return (long) (Double.parseDouble(seconds.trim()) * 1000d);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean isRunning() {
        return countdown != null;
    }

    /**
     * Stops the countdown and keeps remainingMs to resume from.
     */
    public void pause() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }
}

package app.core.playback.video.ads;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

/**
 * Counts down the time the viewer has to pick one of the two videos of an opt-in (op_vid) ad. The
 * player starts a Countdown from remainingMs; when it runs out the default video plays.
 */
public class OpVideoTimer {

    public interface Listener {
        void onChoiceTick(int secondsLeft);

        void onChoiceTimeUp();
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
                listener.onChoiceTick((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            remainingMs = 0L;
            countdown = null;
            if (listener != null) {
                listener.onChoiceTimeUp();
            }
        }
    }

    /**
     * The choice lasts 11 s.
     */
    public static final long CHOICE_MS = TimeUnit.SECONDS.toMillis(11L);

    public long remainingMs = CHOICE_MS;
    public Countdown countdown;
    private final Listener listener;

    public OpVideoTimer(Listener listener) {
        this.listener = listener;
    }

    /**
     * The full choice time, 11 s.
     */
    public long getDurationMs() {
        return CHOICE_MS;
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

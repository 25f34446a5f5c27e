/*
 * Counts down from 10 s on Android's CountDownTimer with 250 ms ticks and shows the remaining
 * whole seconds on the host's ad counter through a ContentPlaybackBinding. start2 always builds a
 * new ContentTimer from remainingMillis, pause cancels the timer while keeping that value, and
 * release cancels and restores 10 s. When the time runs out, onFinish reports a full view if the
 * last stored remainder was small enough, then tells the host the ad finished. getDuration and
 * getSeconds instead read the duration text of the active cue's first ad.
 */
package ads.vast.tracking;

import android.os.CountDownTimer;

import video.cue.ads.MediaRecord;
import video.cue.ads.MediaSourceInfo;
import app.core.playback.video.PlaybackController;

import java.util.concurrent.TimeUnit;

/**
 * Keeps track of how much time left till the ad ends.
 */
public class ContentCountdown implements CountdownTimer {
    public class ContentTimer extends CountDownTimer {

        public ContentTimer(long startTimeInMillis, long intervalInMillis) {
            super(startTimeInMillis, intervalInMillis);
        }

        @Override
        public void onFinish() {
            Object l = listener.a;
            if (l != null) {
                // remainingMillis still holds the value from the last onTick, so a last tick at
                // 600 ms counts as watched and one at 800 ms does not.
                boolean completed = remainingMillis <= 749L;
                ContentPlaybackBinding binding = (ContentPlaybackBinding) l;

                if (completed) {
                    // send reports to vast manager if ad was watched fully
                    CueManager manager = binding.owner;
                    manager.reportAdShown("watched_full");
                }
                // notify the player that the ad has finished
                ((PlaybackController) binding.owner.host).onAdFinished();

                // This reset sits inside the listener check, so with no listener the finished
                // timer stays referenced and isRunning keeps returning true.
                if (timer != null) {
                    timer.cancel();
                    remainingMillis = 0;
                    timer = null;
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            Object l = listener.a;
            if (l != null) {
                ((PlaybackController) ((ContentPlaybackBinding) l).owner.host).setAdsCountText((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }
        }
    }

    public long remainingMillis = TimeUnit.SECONDS.toMillis(10L);
    public h.a.t<ContentPlaybackListener> listener;
    public ContentTimer timer = null;

    public ContentCountdown(ContentPlaybackListener listener) {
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
        timer = new ContentTimer(remainingMillis, 250);
        timer.start();
    }

    public long getDuration() {
        // Example: a duration text of "15" is parsed to 15 and turned into 15000 ms. The 0L handed
        // to j is the chain's fallback value.
        return listener
            .f(FirstMediaFunction.INSTANCE)
            .f(PlayerCastFunction.INSTANCE)
            .f(MediaSourceInfo::getRecord)
            .f(MediaRecord::getDurationText)
            .f(Long::parseLong)
            .f(TimeUnit.SECONDS::toMillis)
            .j(0L);
    }

    /**
     * Converts the millisecond duration to whole seconds.
     */
    @Override
    public int getSeconds() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(getDuration());
    }

    @Override
    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface ContentPlaybackListener {}

    /**
     * Cancels the countdown and goes back to the initial 10 seconds for the next ad.
     */
    public void release() {
        pause();
        remainingMillis = TimeUnit.SECONDS.toMillis(10L);
    }
}

/*
 * Holds the state an ad player shares with its progress poll loop: url, playing, the remaining
 * time in positionSeconds, the started flag, and the total in durationMillis or resumeSeconds. The
 * constructor creates timerTask, a PlaybackTimerRunnable over this object, and reads
 * isAdsFullDurationEnabled into resumeEnabled. The loop calls trackProgress with the elapsed
 * seconds, and stopTimer and release end the loop by clearing started.
 */
package ads.vast.tracking;

import android.os.Handler;
import android.view.View;

import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.playback.video.ShowcaseAwareBase;
import com.prinorix.entity.VAST;
import timber.log.Timber;

/**
 * For playing the ad, and logging when the user is watching.
 * @see ExoVastPlayer for implementation using ExoPlayer.
 */
public abstract class VastPlayerBase extends ShowcaseAwareBase implements CountdownTimer {
    public final AdsManager vastTracker;

    public String url = null;
    public Handler handler;
    public boolean playing = false;
    public h.a.t<PlaybackEventListener> listener = (h.a.t<PlaybackEventListener>) h.a.t.b;
    /**
     * Holds remaining seconds, not elapsed ones. 30.0 is the value before the first reading, and
     * both the loop and finishAd compare it with 0.749.
     */
    public double positionSeconds = 30.0;
    public long resumeSeconds = 0;
    public boolean started = false;
    /**
     * When set, the loop counts down from resumeSeconds instead of from the player's duration.
     */
    public boolean resumeEnabled = false;
    public final h.a.t<ThemeStyle> mediaSubject = RemoteConfigManager.observeScreenConfig();
    public long durationMillis = 0;
    public Runnable timerTask;

    public VastPlayerBase(final AdsManager vastTracker) {
        this.timerTask = new PlaybackTimerRunnable(this);

        this.vastTracker = vastTracker;

        this.resumeEnabled = mediaSubject
            .f(ThemeStyle::isAdsFullDurationEnabled)
            .j(false);
    }

    public abstract void loadUrl(String url);

    @Override
    public abstract void pause();

    public void stopTimer() {
        Timber.d("Timer stop already stopped - %s", !started);
        started = false;

        if (resumeEnabled) {
            // Saves one second less than the whole remainder; for example, 12.6 s left gives 11 as
            // the total the next poll run counts from.
            resumeSeconds = ((int) positionSeconds) - 1;
        }

        // started is cleared first, so the loop ends at its next check around the subclass pausing
        // the player.
        this.pause();
    }

    public abstract long getElapsedSeconds();

    public abstract void attachView(View view);

    /**
     * @param elapsedSeconds - elapsed playback seconds.
     */
    public void trackProgress(final long elapsedSeconds) {
        final VAST vastModel = vastTracker.getVast();
        // Each event fires at most once per VAST model, because its key is removed from
        // mProgressEvents when it fires. An event needs a non-empty URL list and elapsedSeconds
        // strictly above its parsed threshold; for example, a threshold of "7.5" fires at 8 but
        // not at 7. A non-numeric threshold makes parseDouble throw NumberFormatException.
        if (vastModel != null && vastModel.mProgressEvents != null) {
            // Track first quartile
            if (vastModel.mFirstQuartileURLs != null
                    && vastModel.mFirstQuartileURLs.size() > 0
                    && vastModel.mProgressEvents.get("firstQuartile") != null
                    && elapsedSeconds > Double.parseDouble(
                                    vastModel.mProgressEvents.get("firstQuartile"))) {
                vastModel.mProgressEvents.remove("firstQuartile");

                vastTracker.sendTrackingUrls(vastModel.mFirstQuartileURLs,
                        "First Quartile");
                // The URLs are sent through vastTracker here, and the media events session is
                // updated later on the handler's thread.
                handler.post(FirstQuartileTracker.INSTANCE);
            }

            // Track midpoint
            if (vastModel.mMidpointURLs != null
                    && vastModel.mMidpointURLs.size() > 0
                    && vastModel.mProgressEvents.get("midpoint") != null
                    && elapsedSeconds > Double.parseDouble(
                                    vastModel.mProgressEvents.get("midpoint"))) {
                vastModel.mProgressEvents.remove("midpoint");

                vastTracker.sendTrackingUrls(vastModel.mMidpointURLs,
                        "Midpoint");
                handler.post(MidpointTracker.INSTANCE);

            }

            // Track third quartile
            if (vastModel.mThirdQuartileURLs != null
                    && vastModel.mThirdQuartileURLs.size() > 0
                    && vastModel.mProgressEvents.get("thirdQuartile") != null
                    && elapsedSeconds > Double.parseDouble(
                            vastModel.mProgressEvents.get("thirdQuartile"))) {
                vastModel.mProgressEvents.remove("thirdQuartile");

                vastTracker.sendTrackingUrls(vastModel.mThirdQuartileURLs,
                        "Third Quartile");
                handler.post(ThirdQuartileTracker.INSTANCE);
            }
        }
    }

    public interface PlaybackEventListener {}

    /**
     * Stops the progress polling and forgets the loaded ad, so the next load prepares its source
     * again from the full time.
     */
    public void release() {
        started = false;
        playing = false;
        url = null;
        // Matches the field's start value, so the next poll run starts from the same state as a
        // new player.
        positionSeconds = 30.0;
    }

    /**
     * Same as attachView.
     */
    public void setPlayerView(View view) {
        attachView(view);
    }

    /**
     * Same as loadUrl.
     */
    public void playUrl(String url) {
        loadUrl(url);
    }
}

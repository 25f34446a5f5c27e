package app.ads.player;

import android.view.View;

import video.cue.Cue;

/**
 * A video ad controller that also exposes duration, position, cue selection and view attachment.
 */
public interface AdViewer extends VideoAdController {
    int getDuration();
    int getPosition();
    void setStatus2(String status);

    void setListener2(Listener listener);

    interface Listener {
    }

    String getTitle();

    Cue currentCue();
    void setCueIndex(int index);

    void detachView(View view);

    void attachView(View playerView);


    void reset();

    void hideControls();

    void play();

    void skip();

    /**
     * Resumes the ads from where they were paused.
     */
    void continueAd();

    /**
     * Starts the current ad's countdown.
     */
    void startAd();

    /**
     * Pauses the ads.
     */
    default void holdAd() {
        skip();
    }

    /**
     * The user paused the ad: the ads pause while the controls show.
     */
    default void showControls() {
        skip();
    }

    /**
     * True while the current ad's countdown or player runs.
     */
    default boolean isActive() {
        return isVideoReady();
    }

    default boolean isPaused() {
        return !isVideoReady();
    }

    default int getAdCount() {
        return getDuration();
    }

    default int getAdPosition() {
        return getPosition();
    }

    /**
     * Sends an ad event (impression, click...).
     */
    default void reportEvent(String event) {
        setStatus2(event);
    }

    default void trackEvent(String event) {
        setStatus2(event);
    }

    /**
     * The current ad is done with.
     */
    default void finish() {
        onAdFinished();
    }
}

/*
 * Declares the playback events a player reports to the analytics backend: stopping and watch time.
 */
package app.core.analytics;

/**
 * Playback events for the analytics backend.
 */
public interface Analytics {
    void onPlayerStop();

    /**
     * Reports how long a video was watched against its duration, both in seconds.
     */
    void trackWatched(int totalWatchTimeInSeconds, int videoDurationInSeconds);
}

package app.analytics;

import app.model.Video;

/**
 * Receives player lifecycle events for a streaming-analytics backend.
 */
public interface PlaybackTracker {

    void setup(String publisherId, String appName);

    void pause();

    void play();

    void startBuffering();

    void stopBuffering();

    void setAdvertisement(String adType, long length);

    void endPlayback();

    void notifyView(String category);

    void start();

    void createSession();

    void startFromPosition(long position);

    void startSeeking();

    void setContentMetadata(Video video);

    /**
     * A video was opened: a new playback session with the video's metadata, and a view of the
     * player in the video's category.
     */
    default void onVideoOpened(Video video) {
        createSession();
        setContentMetadata(video);
        notifyView(video.getCategory());
    }

    default void onPlaybackStarted() {
        play();
    }

    default void onPaused() {
        pause();
    }

    default void onBufferingStarted() {
        startBuffering();
    }

    default void onBufferingEnded() {
        stopBuffering();
    }

    default void onSeekStarted() {
        startSeeking();
    }

    /**
     * A seek ended; playback goes on from the position, in milliseconds.
     */
    default void onSeekCompleted(long position) {
        startFromPosition(position);
    }

    default void onVideoStopped() {
        endPlayback();
    }
}

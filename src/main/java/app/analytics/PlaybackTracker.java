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
}

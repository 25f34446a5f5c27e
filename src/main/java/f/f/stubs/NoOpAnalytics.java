/*
 * PlaybackTracker that records nothing: every tracking method has an empty body, so calls from the
 * player are accepted and discarded. Its only effect is one info log line through Timber on
 * construction. It fits wherever a PlaybackTracker is required but no analytics should be
 * collected.
 */
package f.f.stubs;

import app.analytics.PlaybackTracker;
import app.model.Video;
import timber.log.Timber;

public class NoOpAnalytics implements PlaybackTracker {
    public NoOpAnalytics() { Timber.i("COPPA Compliant Analytics Enabled"); }

    @Override
    public void pause() { }

    @Override
    public void notifyView(String test) { }

    @Override
    public void createSession() { }

    @Override
    public void play() { }

    @Override
    public void startFromPosition(long l) { }

    @Override
    public void startBuffering() { }

    @Override
    public void startSeeking() { }

    @Override
    public void stopBuffering() { }

    @Override
    public void setAdvertisement(String type, long startTime) { }

    @Override
    public void endPlayback() { }

    @Override
    public void setContentMetadata(Video video) { }

    @Override
    public void setup(String app, String content) { }

    @Override
    public void start() { }
}

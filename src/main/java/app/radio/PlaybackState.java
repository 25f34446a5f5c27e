/*
 * A single, lazily created holder for the current radio track, the current video item and the
 * stream manager, reached only through static accessors. Each accessor goes through getInstance,
 * so the fields stay null until a setter runs.
 */
package app.radio;

import app.model.RadioTrack;
import app.model.Video;

import timber.log.Timber;

public class PlaybackState {
    public static PlaybackState instance;

    public RadioController streamManager;
    public RadioTrack currentTrack;
    public Video currentItem;

    public static Video getCurrentItem() {
        return getInstance().currentItem;
    }

    public static RadioTrack getCurrentTrack() {
        // The track getter, the track setter and the stream manager setter each log their value at
        // debug level.
        Timber.d("getCurrentTrack: %s", getInstance().currentTrack);
        return getInstance().currentTrack;
    }

    public static RadioController getStreamManager() {
        return getInstance().streamManager;
    }

    public static PlaybackState getInstance() {
        // The instance is created on the first call, and later calls return the same one.
        if (instance == null) {
            instance = new PlaybackState();
        }
        return instance;
    }

    public static void setCurrentItem(Video item) {
        getInstance().currentItem = item;
    }

    public static void setCurrentTrack(RadioTrack newTrack) {
        Timber.d("setCurrentTrack: %s", newTrack);
        getInstance().currentTrack = newTrack;
    }

    public static void setStreamManager(RadioController streamManager) {
        Timber.d("setStreamManager: %s", streamManager);
        getInstance().streamManager = streamManager;
    }

    /** The episode being played (same as getCurrentItem). */
    public static Video getCurrentEpisode() {
        return getCurrentItem();
    }
}

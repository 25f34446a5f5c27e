package app.radio;

import org.json.JSONObject;

/**
 * Radio session control: playback state, counters, service lifecycle and remote content.
 */
public interface RadioController {
    boolean isPlaying();
    int getNowPlayingIcon();

    void stopService();
    void resetState();
    void dispose(boolean setStreamManager);
    boolean closeSession(final Runnable closeSessionAction);
    long getListenedSeconds();
    void setListenedSeconds(long listenedSeconds);
    void setRemoteContent(final JSONObject jsonObject);
    void toggleRadio();

    boolean isServiceBound();

    /**
     * The notification's stop: the radio stops and the session ends (see dispose).
     */
    default void stop(boolean setStreamManager) {
        dispose(setStreamManager);
    }

    /**
     * The notification's play/pause (see toggleRadio).
     */
    default void removeNotification() {
        toggleRadio();
    }
}

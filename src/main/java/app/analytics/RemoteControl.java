package app.analytics;

import app.cast.PlaybackCallback;

/**
 * Control of the stream playing on a connected TV: who is told about its state.
 */
public interface RemoteControl {
    /**
     * Sets the screen told about the remote stream's state; null stops telling anyone.
     */
    void setListener(PlaybackCallback listener);
}

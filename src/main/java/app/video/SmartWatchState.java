/*
 * An immutable snapshot of playback for a watch. The fields are set once, so a change of state
 * means building a new instance.
 */
package app.video;

/**
 * What a connected smart watch is shown of the current playback: whether the player controls are
 * ready, whether the video plays, and its duration and position in milliseconds.
 */
public class SmartWatchState {

    public final boolean controlsReady;
    public final boolean playing;
    public final long durationMs;
    public final long positionMs;

    public SmartWatchState(boolean controlsReady, boolean playing, long durationMs, long positionMs) {
        this.controlsReady = controlsReady;
        this.playing = playing;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
    }
}

/*
 * Immutable event with a single flag set in the constructor.
 */
package app.event;

/**
 * Posted when playback started (playing true) or stopped.
 */
public class PlayingStateEvent {

    public final boolean playing;

    public PlayingStateEvent(boolean playing) {
        this.playing = playing;
    }
}

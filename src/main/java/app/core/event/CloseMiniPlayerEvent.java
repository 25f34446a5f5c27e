/*
 * An event with no payload; its type alone tells receivers to close.
 */
package app.core.event;

/**
 * Asks a minimized player to close.
 */
public class CloseMiniPlayerEvent {

    public CloseMiniPlayerEvent() {
    }
}

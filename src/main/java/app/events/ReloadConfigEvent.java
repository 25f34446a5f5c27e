/*
 * Marker event without fields; the request is in its type.
 */
package app.events;

/**
 * Posted when the loaded configuration has no sections to show, asking for the configuration to
 * be loaded again.
 */
public class ReloadConfigEvent {

    public ReloadConfigEvent() {
    }
}

/*
 * Immutable event whose one flag holds the new radio state.
 */
package app.events;

/**
 * Posted when the radio is switched on or off.
 */
public class RadioToggleEvent {

    public final boolean enabled;

    public RadioToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Holds the call state string exactly as given, in a final field.
 */
package app.core.events;

/**
 * Posted when the phone's call state changes; state is a TelephonyManager EXTRA_STATE_* value.
 */
public class PhoneStateEvent {

    public final String state;

    public PhoneStateEvent(String state) {
        this.state = state;
    }
}

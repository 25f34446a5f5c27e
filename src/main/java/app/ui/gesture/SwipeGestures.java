/*
 * Holds only the Listener interface through which a picker reports the chosen value as text.
 */
package app.ui.gesture;

/**
 * Pickers the user moves to a value (a date dialog, a wheel) and the listener they report the
 * chosen value to.
 */
public final class SwipeGestures {

    /**
     * No instances; the class only groups Listener.
     */
    private SwipeGestures() {
    }

    /**
     * Told the value the user picked, as text.
     */
    public interface Listener {
        void onValueSelected(String value);
    }
}

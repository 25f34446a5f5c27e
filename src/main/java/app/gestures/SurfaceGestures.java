/*
 * Holder for the Controller interface; the private constructor keeps it from being instantiated.
 */
package app.gestures;

/**
 * Gesture-driven views of the player surface.
 */
public final class SurfaceGestures {

    private SurfaceGestures() {
    }

    /**
     * A view whose picture the viewer can turn (360 video); the player controls' reset-orientation
     * button turns it back to where it started.
     */
    public interface Controller {
        void resetOrientation();
    }
}

/*
 * Contract shared by the flat and the 360 surfaces. The player places the returned view on screen
 * and registers one listener for the drawing surface's life cycle and one for single taps.
 * Gestures reach the surface through the inherited SurfaceGestureListener methods, and getSurface
 * lets the player attach to a surface that already exists.
 */
package app.video.surface;

import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import app.video.SurfaceGestures;

/**
 * The view the content player draws into: a flat surface or a sphere for 360 video. It reports
 * its drawing surface to the surface listener and single taps to the touch listener, and takes
 * the gestures the player view hands on (drag, scale, tap).
 */
public interface VideoSurface extends SurfaceGestures.SurfaceGestureListener {

    /**
     * Told when the drawing surface exists, changes size and goes; isSurfaceView is true for the
     * flat surface.
     */
    interface VideoSurfaceListener {
        void onSurfaceChanged(int width, int height, boolean isSurfaceView);

        void onSurfaceCreated(Surface surface, boolean isSurfaceView);

        void onSurfaceDestroyed();
    }

    /**
     * Told of a single tap on a surface that handles touches itself (the sphere turns on drags).
     */
    interface VideoSurfaceTouchListener {
        boolean onSingleTapUp(MotionEvent event);
    }

    /**
     * Both shown surfaces return themselves, being Views that implement this interface.
     */
    View getView();

    void setSurfaceListener(VideoSurfaceListener listener);

    void setSingleTouchListener(VideoSurfaceTouchListener listener);

    /**
     * The current drawing surface, or null when there is none.
     */
    Surface getSurface();
}

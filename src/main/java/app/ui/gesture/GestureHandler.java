/*
 * Turns raw touches into at most one action per touch sequence for a single GestureCallback.
 * onTouch feeds events to a ScaleGestureDetector and a GestureDetector, which call back into this
 * class. The tapPending flag, set in onDown, lets only the first of a qualifying fling, a scale
 * end or a single tap act. Each recognised gesture goes to one of the singleton consumers, which
 * act on the held callback.
 */
package app.ui.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Handles touch gestures.
 */
public class GestureHandler implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * Span recorded when scaling begins and compared when it ends, to tell spreading from
     * pinching.
     */
    public float lastSpan = 0;
    /**
     * Set on each down event and cleared by the first handler that gets past its early returns, so
     * later gestures in the same sequence do nothing.
     */
    public boolean tapPending = false;
    /**
     * Its field a is read as the callback and may be null; onFling and onScaleEnd also stop early
     * when d() returns true.
     */
    public h.a.t<GestureCallback> listenerHolder;

    public GestureHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        listenerHolder = (h.a.t<GestureCallback>) h.a.t.b;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        tapPending = true;
        return true;
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listenerHolder.d()) { return false; }
        // A fling that follows another action in the same sequence is ignored.
        if (!tapPending) { return false; }
        // Cleared before the direction test, so even a fling too short or too slow for any swipe
        // uses up the pending action.
        tapPending = false;

        // some constants
        final int SWIPE_MIN_DISTANCE = 100;
        // Both thresholds apply on the dominant axis: more than 100 px of distance and more than
        // 1000 px/s of velocity.
        final int SWIPE_THRESHOLD_VELOCITY = 1000;

        // Distance is start minus end, so a negative x distance means the finger moved right.
        float xdist = e1.getX() - e2.getX();
        float ydist = e1.getY() - e2.getY();

        // The larger axis wins. For example, a move 150 px right and 40 px down at 1500 px/s
        // horizontally gives xdist -150, which is a right swipe. Equal distances on both axes
        // match neither branch.
        if ( Math.abs(xdist) > Math.abs(ydist)
                && Math.abs(xdist) > SWIPE_MIN_DISTANCE
                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            if (xdist < 0) {
                // left to right
                Object listener = listenerHolder.a;
                if (listener != null) {
                    SwipeRightConsumer.INSTANCE.accept(listener);
                }
            } else {
                // right to left
                Object listener = listenerHolder.a;
                if (listener != null) {
                    SwipeLeftConsumer.INSTANCE.accept(listener);
                }
            }
        } else if ( Math.abs(ydist) > Math.abs(xdist)
                && Math.abs(ydist) > SWIPE_MIN_DISTANCE
                && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY ) {

            // A negative y distance means the finger moved down, since screen y grows downward.
            if (ydist < 0) {
                // top to bottom
                Object listener = listenerHolder.a;
                if (listener != null) {
                    SwipeDownConsumer.INSTANCE.accept(listener);
                }
            } else {
                // bottom to top
                Object listener = listenerHolder.a;
                if (listener != null) {
                    SwipeUpConsumer.INSTANCE.accept(listener);
                }
            }

        }

        return false;
    }

    public interface GestureCallback {
        void perform();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        lastSpan = scaleGestureDetector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        if (listenerHolder.d()) { return; }
        if (!tapPending) { return; }
        tapPending = false;

        // A span larger than at the start means the fingers spread, which goes to PinchUpConsumer.
        // A smaller or equal span goes to PinchInConsumer.
        if (lastSpan < scaleGestureDetector.getCurrentSpan()) {
            Object listener = listenerHolder.a;
            if (listener != null) {
                PinchUpConsumer.INSTANCE.accept(listener);
            }
        } else {
            Object listener = listenerHolder.a;
            if (listener != null) {
                PinchInConsumer.INSTANCE.accept(listener);
            }
        }
        lastSpan = scaleGestureDetector.getCurrentSpan();
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        // no-op
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap after a fling or scale end in the same sequence is ignored and reported as
        // unhandled.
        if (!tapPending) { return false; }
        tapPending = false;

        Object listener = listenerHolder.a;
        if (listener != null) {
            ActionInvokeConsumer.INSTANCE.accept(listener);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // no-op
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Short-circuit order matters here: while a scale is in progress, the scale detector
        // claims the event and the gesture detector never sees it, so pinch movement cannot also
        // register as a fling or tap.
        return    scaleDetector.onTouchEvent(event) && scaleDetector.isInProgress()
                || gestureDetector.onTouchEvent(event);
    }
}

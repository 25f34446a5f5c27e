/*
 * A frame layout that draws white outlines for the areas in its interactions list and turns taps
 * on those areas into picks. Before every draw and every hit test, each area's pixel rectangle is
 * recomputed from its fractional bounds and the current size. The result is stored in the
 * interaction's own draw rect, which both the drawing and the hit test then read. A completed tap
 * inside an area is forwarded to the current listener through CallbackForwarder.
 */
package com.prinorix.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.playback.CallbackForwarder;
import app.playback.video.InteractionListener;
import video.cue.CueInteraction;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the video that shows the tappable areas of the current interaction cue
 * (PlaybackController.onStartInteraction fills it). An area's bounds are fractions of this
 * layer's size; a tap inside an area, or a left/right key on TV (PlaybackFragment2), hands the
 * interaction to the listener, which by default routes its action.
 */
public class InteractionLayout extends FrameLayout {

    /**
     * Read by the listener forwarding (CallbackForwarder) so that this class is initialized first.
     */
    public static int classInit;

    /**
     * Told when the viewer picks an interaction.
     */
    public interface Listener {
        void onInteraction(CueInteraction interaction);

        /** The name the key handling calls (see onInteraction). */
        default void onInteractionSelected(CueInteraction interaction) {
            onInteraction(interaction);
        }
    }

    /**
     * Filled by the caller. Order matters, because when areas overlap findInteraction returns the
     * first one that holds the point.
     */
    public final List<CueInteraction> interactions = new ArrayList<>();
    /**
     * onTouchEvent reads this anew on each completed tap, so a replacement takes effect at once.
     */
    public h.a.t<Listener> listener = h.a.t.h(InteractionListener.INSTANCE);
    public final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InteractionLayout(Context context) {
        this(context, null);
    }

    public InteractionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and clearing that flag is what lets the outlines be
        // drawn.
        setWillNotDraw(false);
        areaPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, for example 6 px on a screen of density 3.
        areaPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        areaPaint.setColor(Color.WHITE);
    }

    /**
     * Computes the on-screen rectangle of each interaction from its bounds and this layer's size.
     */
    public final void updateDrawRects() {
        int width = getWidth();
        int height = getHeight();
        // Sets the rect that getDrawRect returns instead of building a new one. onDraw and
        // findInteraction read it back through getDrawRect right after.
        for (CueInteraction interaction : interactions) {
            CueInteraction.Bounds bounds = interaction.getRect();
            RectF rect = interaction.getDrawRect();
            // An interaction without bounds gets an empty rect. onDraw skips it, and it contains
            // no point, so it can never be tapped.
            if (bounds == null) {
                rect.setEmpty();
            } else {
                // For example, on a 1000 by 500 layer, bounds with left 0.1, top 0.2, width 0.3
                // and height 0.4 give the rect 100, 100, 400, 300.
                float left = bounds.getLeft() * width;
                float top = bounds.getTop() * height;
                rect.set(left, top, left + bounds.getWidth() * width, top + bounds.getHeight() * height);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw so that the rects follow size changes.
        updateDrawRects();
        for (CueInteraction interaction : interactions) {
            RectF rect = interaction.getDrawRect();
            if (!rect.isEmpty()) {
                canvas.drawRect(rect, areaPaint);
            }
        }
    }

    /**
     * The interaction whose area holds the point, or null.
     */
    public CueInteraction findInteraction(float x, float y) {
        // Recomputed here as well, because a touch can arrive before the first draw or after a
        // resize.
        updateDrawRects();
        for (CueInteraction interaction : interactions) {
            if (interaction.getDrawRect().contains(x, y)) {
                return interaction;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside every area, or when there are no areas, go to FrameLayout's default
        // handling and are not consumed by the areas.
        CueInteraction interaction = interactions.isEmpty() ? null : findInteraction(event.getX(), event.getY());
        if (interaction == null) {
            return super.onTouchEvent(event);
        }
        // Returning true for the down event keeps the rest of the gesture coming here. Only an up
        // event that also lands inside an area makes a pick, and it picks the area under the
        // finger at release. Down and move events inside areas are consumed without any effect.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Object value = listener.a;
            // When no listener is held, the tap is still consumed but nobody is told.
            if (value != null) {
                new CallbackForwarder(interaction).accept(value);
            }
        }
        return true;
    }
}

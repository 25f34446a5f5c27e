/*
 * Custom view that paints the ad-cue markers from cuePositions in onDraw. Nothing in this view
 * calls invalidate, so whoever changes the list must request a redraw for the markers to move.
 */
package com.prinorix.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the player's seek bar: a short marker at each ad cue, placed at the cue's fraction of
 * the video's length (0 is the start, 1 the end).
 */
public class CueProgressOverlay extends View {

    /**
     * Where the cues fall, as fractions of the video's length.
     */
    public final List<Float> cuePositions = new ArrayList<>();

    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CueProgressOverlay(Context context) {
        this(context, null);
    }

    public CueProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setColor(Color.YELLOW);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Horizontal positions span the width inside the padding. The marker uses the full height,
        // because vertical padding is ignored.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Each marker is as wide as the overlay is high, centred on the cue's position.
        float half = height / 2f;
        for (Float position : cuePositions) {
            // Null and out-of-range entries are skipped rather than clamped.
            if (position == null || position < 0f || position > 1f) {
                continue;
            }
            // For example, with paddingLeft 10, a padded width of 200 and position 0.25, x is 60;
            // with height 8 the marker spans 56 to 64. Markers at 0 or 1 reach half a height past
            // the padded area.
            float x = getPaddingLeft() + position * width;
            canvas.drawRect(x - half, 0f, x + half, height, markerPaint);
        }
    }
}

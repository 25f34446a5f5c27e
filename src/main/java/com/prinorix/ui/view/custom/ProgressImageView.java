/*
 * Draws the image as usual, then paints a track and a filled share of it over a strip along the
 * bottom.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a download progress bar along its bottom edge; 100 percent (or more) hides the
 * bar.
 */
public class ProgressImageView extends AppCompatImageView {

    public int progress = 0;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66000000);
        progressPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Progress in percent, 0 to 100.
     */
    public void setProgress(int percent) {
        // Values out of range are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) {
            return;
        }
        // The bar is a twentieth of the view's height but at least 2 px; e.g. a 300 px tall view
        // gets a 15 px bar starting at 285.
        int height = Math.max(2, getHeight() / 20);
        int top = getHeight() - height;
        canvas.drawRect(0, top, getWidth(), getHeight(), trackPaint);
        // The filled part covers progress percent of the width: 40 on a 500 px wide view fills 200
        // px.
        canvas.drawRect(0, top, getWidth() * progress / 100f, getHeight(), progressPaint);
    }
}

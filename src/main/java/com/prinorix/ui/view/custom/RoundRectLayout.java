/*
 * Extends FrameLayout with measuring and drawing for cards; every setter clamps negative sizes to
 * 0 and invalidates, so the next draw uses the new value. The rounded clip comes from an outline
 * provider that reads cornerRadius each time it is asked, so the outline is refreshed whenever the
 * radius or the size changes. Strokes are painted in dispatchDraw after the children, and the
 * selected border replaces the normal one rather than being added to it.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Card container: keeps an aspect ratio (width / height) when its height is not fixed, clips its
 * children to rounded corners, and draws a border, an inner inset line and, while selected or
 * focused, a selected border over them; a shadow color and radius give it an elevation shadow.
 */
public class RoundRectLayout extends FrameLayout {

    /**
     * 0 or less turns the ratio off in onMeasure.
     */
    public double aspectRatio = 0;
    public float cornerRadius = 0;

    public int borderColor = 0;
    public int borderWidth = 0;
    /**
     * Lets callers switch the normal border off without losing its colour and width.
     */
    public boolean supportBorder = true;

    public int selectedBorderColor = 0;
    public int selectedBorderWidth = 0;
    public boolean supportSelectedBorder = true;

    public int insetColor = 0;
    public int insetWidth = 0;

    public int shadowColor = 0;
    public int shadowRadius = 0;

    /**
     * Shared by every stroke; drawStroke sets the colour and width before each use.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF strokeBounds = new RectF();

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Children are clipped to the rounded outline; the strokes are drawn over them in
        // dispatchDraw.
        setWillNotDraw(false);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads cornerRadius and the size on each call, which is why setCornerRadius and
                // onSizeChanged invalidate the outline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setAspectRatio(double ratio) {
        if (this.aspectRatio != ratio) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = Math.max(0, radius);
        invalidateOutline();
        invalidate();
    }

    /** Border drawn around the card: its color and its width in pixels. */
    public void setBorder(int color, int width) {
        this.borderColor = color;
        this.borderWidth = Math.max(0, width);
        invalidate();
    }

    public void setSupportBorder(boolean support) {
        this.supportBorder = support;
        invalidate();
    }

    /** Border drawn instead while the card is selected or focused. */
    public void setSelectedBorder(int color, int width) {
        this.selectedBorderColor = color;
        this.selectedBorderWidth = Math.max(0, width);
        invalidate();
    }

    public void setSupportSelectedBorder(boolean support) {
        this.supportSelectedBorder = support;
        invalidate();
    }

    /** A line of the color and thickness drawn just inside the card's edge. */
    public void setInset(int color, int width) {
        this.insetColor = color;
        this.insetWidth = Math.max(0, width);
        invalidate();
    }

    /** Elevation shadow of the color (where the platform colors shadows) and radius. */
    public void setShadow(int color, int radius) {
        this.shadowColor = color;
        this.shadowRadius = Math.max(0, radius);
        // The elevation in pixels equals the radius, so a radius of 0 removes the shadow. Coloured
        // shadows exist only from API 28; on older versions the colour is kept in shadowColor but
        // not shown.
        setElevation(shadowRadius);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(color);
            setOutlineSpotShadowColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The ratio sets the height from a known width when the height itself is not fixed.
        if (aspectRatio > 0 && widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // E.g. an exact width of 600 px with a ratio of 1.5 gives a height of 400 px; a height
            // that is already exact is left as it is.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.round(width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new outline, or the clip and the shadow keep the old bounds.
        invalidateOutline();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The selected border follows the selected and focused states.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The inset is drawn only with a width and a non-zero colour, and it is painted before the
        // border so the border lands on top.
        if (insetWidth > 0 && insetColor != 0) {
            drawStroke(canvas, insetColor, insetWidth);
        }
        // When the card is selected or focused and the selected border is on and has width, that
        // border is drawn instead of the normal one; otherwise the normal border is drawn if it is
        // on and has width.
        boolean selected = isSelected() || isFocused();
        if (selected && supportSelectedBorder && selectedBorderWidth > 0) {
            drawStroke(canvas, selectedBorderColor, selectedBorderWidth);
        } else if (supportBorder && borderWidth > 0) {
            drawStroke(canvas, borderColor, borderWidth);
        }
    }

    public final void drawStroke(Canvas canvas, int color, int width) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(width);
        // A stroke is centred on its path, so the rect is pulled in by half the width to keep the
        // line inside the view: width 4 on a 200 × 100 view gives 2, 2, 198, 98.
        float half = width / 2f;
        strokeBounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(strokeBounds, cornerRadius, cornerRadius, strokePaint);
    }
}

/*
 * Sizes itself from the width it is given and a width-to-height ratio, and fixes both measured
 * dimensions as exact values before FrameLayout measures its children.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that keeps the aspect ratio (width / height) of its media: its height follows its
 * width. A ratio of 0 or less leaves the measured size as it is.
 */
public class AspectFrameLayout extends FrameLayout {

    public float aspectRatio = 0f;

    public AspectFrameLayout(Context context) {
        this(context, null);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a ratio that actually changed requests a new layout.
     */
    public void setAspectRatio(float ratio) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The width is used whatever its mode; e.g. 900 px at a ratio of 1.5 gives round(900 /
        // 1.5) = 600 px of height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

/*
 * Text view that paints a filled rectangle behind each laid-out line and then draws the text over
 * it, giving a per-line highlight bgHeight tall in bgPaint's color.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.helpers.ViewUtils;

public class BgColorTextView extends AppCompatTextView {

    /**
     * Height in pixels of every line's rectangle; at 0 the rectangles are empty and nothing shows.
     */
    public int bgHeight = 0;

    public Rect bgRect;
    public Paint bgPaint;

    public static final int horizontalPadding = ViewUtils.dpToPx(10);
    public static final int verticalPadding = ViewUtils.dpToPx(5);

    public BgColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgRect = new Rect();
        bgPaint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        final int textViewHeight = bgHeight;
        int lines = getLayout().getLineCount();

        for (int i = 0; i < lines; i++) {
            int lineNo = i + 1;
            bgRect.left = (int) getLayout().getLineLeft(i);
            bgRect.right = (int) getLayout().getLineRight(i);
            float spaceAdd = lineNo == lines ? 0 : getLayout().getSpacingAdd();
            // The bottom sits above the line's bottom by the extra spacing (not on the last line)
            // and verticalPadding; e.g. bottom 60, spacing 4, padding 5 gives 51, and bgHeight 40
            // puts the top at 11.
            bgRect.bottom = (int) (getLayout().getLineBottom(i) - spaceAdd - verticalPadding);
            bgRect.top = bgRect.bottom - textViewHeight;
            if (bgRect.right - bgRect.left > 2) {
                bgRect.right += horizontalPadding;
                bgRect.left -= horizontalPadding;
            }
            canvas.drawRect(bgRect, bgPaint);
        }

        super.draw(canvas);
    }
}

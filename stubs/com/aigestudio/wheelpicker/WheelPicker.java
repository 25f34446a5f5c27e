// Stand-in for AigeStudio's WheelPicker (library not served): a small wheel that shows its items around the selected one; a vertical drag moves the selection and tells the selection listener the item it stopped on.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    /** The selection listener the app implements: told the item and its position when a drag stops on a new one. */
    public interface a {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selectedPosition;
    private int itemTextSize;
    private int itemSpace;
    private int selectedItemTextColor = Color.BLACK;
    private int itemTextColor = Color.GRAY;
    private boolean atmospheric;
    private boolean curved;
    private a onItemSelectedListener;
    private float dragStartY;
    private int dragStartPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = Math.round(18 * context.getResources().getDisplayMetrics().scaledDensity);
        itemSpace = Math.round(12 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        // A null list is kept as an empty one in this stub, where the library's WheelPicker throws
        // a NullPointerException.
        this.data = data != null ? data : new ArrayList<>();
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(a listener) {
        this.onItemSelectedListener = listener;
    }

    /** Items away from the selection fade out. */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    /** Items away from the selection are drawn smaller, as on a drum. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setItemTextSize(int size) {
        this.itemTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setItemSpace(int space) {
        this.itemSpace = space;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    private int itemHeight() {
        return Math.max(1, itemTextSize + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2;
        for (int offset = -half; offset <= half; offset++) {
            int position = selectedPosition + offset;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            int distance = Math.abs(offset);
            float scale = curved ? 1f - 0.15f * distance : 1f;
            paint.setTextSize(itemTextSize * scale);
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha(Math.max(40, 255 - 80 * distance));
            }
            float y = centerY + offset * itemHeight() - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(String.valueOf(data.get(position)), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartPosition = selectedPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The selection follows the drag in whole rows and stops where the finger lifts,
                // with no fling, unlike the library's wheel, which keeps scrolling with the
                // release speed.
                int steps = Math.round((dragStartY - event.getY()) / itemHeight());
                setSelectedItemPosition(dragStartPosition + steps);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                    if (onItemSelectedListener != null && selectedPosition != dragStartPosition) {
                        onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

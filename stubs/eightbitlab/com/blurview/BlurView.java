// Stand-in for BlurView (library not served): a FrameLayout that paints its overlay colour behind its children; it does not blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private int overlayColor;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurView setOverlayColor(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            invalidate();
        }
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the overlay colour is painted under the children; the BlurView library blurs the
        // content behind the view before drawing the overlay.
        canvas.drawColor(overlayColor);
        super.dispatchDraw(canvas);
    }
}

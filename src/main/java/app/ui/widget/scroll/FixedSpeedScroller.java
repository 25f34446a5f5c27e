/*
 * Makes every scroll take a fixed time, whatever its distance.
 */
package app.ui.widget.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A scroller that always takes the set duration, whatever distance it moves; a slider sets it on
 * its pager to control the paging speed.
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * In milliseconds, like Scroller's own durations. It is public and can be changed at any time;
     * it applies to the next scroll that starts.
     */
    public int duration = 1000;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        // The caller's duration is discarded, so a pager's own speed choice cannot override the
        // field.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

/*
 * Gradient drawable fixed to top-to-bottom orientation; the colours array goes straight to
 * GradientDrawable, which spreads the colours evenly over the height.
 */
package app.media.ui.widget.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * The background of a selected pager tab: a vertical gradient through the given colours from top
 * to bottom, e.g. {transparent, transparent, accent} lights up the tab's lower third.
 */
public class HighlightBarDrawable extends GradientDrawable {

    public HighlightBarDrawable(int[] colors) {
        super(Orientation.TOP_BOTTOM, colors);
    }
}

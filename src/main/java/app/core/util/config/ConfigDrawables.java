/*
 * Builds new drawables from a theme colour on each call. One is a layered horizontal progress
 * drawable whose track and bar share the colour; the other is a dark bottom-up gradient for text
 * over posters.
 */
package app.core.util.config;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import app.ui.helpers.ViewUtils;

/**
 * Drawables the content rows build from theme colors.
 */
public final class ConfigDrawables {

    /** Progress style with rounded ends; any other value gives square ends. */
    public static final int STYLE_ROUNDED = 1;

    private ConfigDrawables() {
    }

    /**
     * A horizontal progress drawable in the accent color over a faint track of the same color,
     * with the layer ids a ProgressBar looks for.
     */
    public static Drawable progressDrawable(int color, int style) {
        // Only STYLE_ROUNDED gives both layers a 4dp corner radius; any other style gives 0.
        float radius = style == STYLE_ROUNDED ? ViewUtils.dpToPx(4) : 0;
        GradientDrawable track = new GradientDrawable();
        // The track is the same colour at a quarter of its alpha.
        track.setColor(ViewUtils.withAlpha(color, 0.25f));
        track.setCornerRadius(radius);
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(color);
        bar.setCornerRadius(radius);
        // Clipped from the start edge horizontally, so the drawable's level decides how much of
        // the bar shows.
        ClipDrawable progress = new ClipDrawable(bar, Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, progress});
        // These ids let a ProgressBar find the track and the layer it sets progress on. Changing
        // the layer order means changing the indices here too.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    /**
     * A dark gradient rising from the bottom of a poster, behind an overlay title or banner; it
     * is deeper when both a banner and a title sit on it.
     */
    public static Drawable overlayGradient(boolean banner, boolean title) {
        // Alpha 220 only when both a banner and a title are present. Otherwise it is 160,
        // including when neither is present.
        int bottom = banner && title ? Color.argb(220, 0, 0, 0) : Color.argb(160, 0, 0, 0);
        // Darkest at the bottom, fading to fully transparent at the top.
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{bottom, Color.TRANSPARENT});
    }
}

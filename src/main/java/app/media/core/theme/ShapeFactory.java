/*
 * Static-only helper whose single method forwards to UiHelper.createRoundedDrawable.
 */
package app.media.core.theme;

import android.graphics.drawable.Drawable;

import app.config.UiHelper;

/**
 * Builds plain shapes used as backgrounds of badges and buttons.
 */
public final class ShapeFactory {

    private ShapeFactory() {
    }

    /**
     * A rectangle filled with the colour, with rounded corners (radius in px) and a border of the
     * given width (px) and colour; a width of 0 draws no border.
     */
    public static Drawable createRoundedDrawable(int fillColor, int borderWidth, int radius, int borderColor) {
        // The second and third arguments swap places on the way through: UiHelper is handed the
        // radius before the border width.
        return UiHelper.createRoundedDrawable(fillColor, radius, borderWidth, borderColor);
    }
}

/*
 * A single-layer LayerDrawable holding the image, with a transparent colour layer taking its place
 * when the image is null.
 */
package app.ui.gesture;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * A menu icon: draws the given image, or nothing when there is none.
 */
public class ImageDrawable extends LayerDrawable {

    public ImageDrawable(Drawable image) {
        // The layer count is one either way, so with no image nothing visible is drawn.
        super(new Drawable[]{image != null ? image : new ColorDrawable(Color.TRANSPARENT)});
    }
}

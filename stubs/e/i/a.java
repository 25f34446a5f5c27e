// Adapter: R8-merged androidx.core static helper under the obfuscated name the app uses; hands on to androidx.core.widget.ImageViewCompat.
package e.i;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public final class a {
    private a() {
    }

    /** ImageViewCompat.setImageTintList. */
    public static void H(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}

// Adapter: Glide's RequestOptions under the obfuscated name the app uses; holds a com.bumptech.glide.request.RequestOptions.
package f.e.a.p;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public final class e_2 {

    public final RequestOptions options;

    private e_2(RequestOptions options) {
        this.options = options;
    }

    /** RequestOptions.bitmapTransform(transformation). */
    public static e_2 r(Transformation<Bitmap> transformation) {
        return new e_2(RequestOptions.bitmapTransform(transformation));
    }

    /** RequestOptions.diskCacheStrategyOf(strategy). */
    public static e_2 s(f.e.a.l.m.k_2 strategy) {
        return new e_2(RequestOptions.diskCacheStrategyOf(strategy.strategy));
    }
}

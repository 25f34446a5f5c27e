// Adapter: Glide's BitmapPool under the obfuscated name the app uses; hands on to com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool.
package f.e.a.l.m.a0;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class d_2 {

    public final BitmapPool pool;

    public d_2(BitmapPool pool) {
        this.pool = pool;
    }

    /** get(width, height, config). */
    public Bitmap e(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}

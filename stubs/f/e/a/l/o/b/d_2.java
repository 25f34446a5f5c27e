// Adapter: Glide's BitmapResource under the obfuscated name the app uses; hands on to com.bumptech.glide.load.resource.bitmap.BitmapResource.
package f.e.a.l.o.b;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import f.e.a.l.m.v;

public final class d_2 {

    private d_2() {
    }

    /** BitmapResource.obtain(bitmap, pool). */
    public static v<Bitmap> c(Bitmap bitmap, f.e.a.l.m.a0.d_2 pool) {
        BitmapResource resource = BitmapResource.obtain(bitmap, pool.pool);
        return resource == null ? null : new v<>(resource);
    }
}

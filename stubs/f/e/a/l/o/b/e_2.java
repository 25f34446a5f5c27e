// Adapter: Glide's BitmapTransformation under the obfuscated name the app extends; bridges the real
// com.bumptech.glide.load.resource.bitmap.BitmapTransformation calls to the app's c(..) and a(..).
package f.e.a.l.o.b;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import f.e.a.l.m.a0.d_2;

public abstract class e_2 extends BitmapTransformation {

    /** transform(pool, toTransform, outWidth, outHeight). */
    public abstract Bitmap c(d_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    /** updateDiskCacheKey(messageDigest). */
    public abstract void a(MessageDigest messageDigest);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return c(new d_2(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        a(messageDigest);
    }
}

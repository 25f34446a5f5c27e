// Adapter: Glide's Transformation under the obfuscated name the app implements; bridges the real
// com.bumptech.glide.load.Transformation calls to the app's b(..) and a(..).
package f.e.a.l;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import f.e.a.l.m.v;

public interface k_2<T> extends Transformation<T> {

    /** transform(context, resource, outWidth, outHeight). */
    v<T> b(Context context, v<T> resource, int outWidth, int outHeight);

    /** updateDiskCacheKey(messageDigest). */
    void a(MessageDigest messageDigest);

    @Override
    default Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        v<T> result = b(context, new v<>(resource), outWidth, outHeight);
        return result == null ? null : result.resource;
    }

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        a(messageDigest);
    }
}

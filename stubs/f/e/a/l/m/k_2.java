// Adapter: Glide's DiskCacheStrategy under the obfuscated name the app uses; holds a com.bumptech.glide.load.engine.DiskCacheStrategy.
package f.e.a.l.m;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k_2 {

    /** DiskCacheStrategy.NONE (what load(Bitmap) applies; the app inlines that call). */
    public static final k_2 a_4 = new k_2(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy strategy;

    private k_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}

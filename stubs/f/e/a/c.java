// Adapter: Glide's Glide under the obfuscated name the app uses; hands on to com.bumptech.glide.Glide.
package f.e.a;

import android.content.Context;

import com.bumptech.glide.Glide;

public class c {

    /** The bitmap pool (Glide.getBitmapPool()). */
    public final f.e.a.l.m.a0.d_2 a_4;

    private c(Glide glide) {
        this.a_4 = new f.e.a.l.m.a0.d_2(glide.getBitmapPool());
    }

    /** Glide.get(context). */
    public static c b(Context context) {
        return new c(Glide.get(context));
    }

    /** Glide.with(context). */
    public static h_2 d(Context context) {
        return new h_2(Glide.with(context));
    }
}

// Adapter: Glide's RequestListener under the obfuscated name the app implements; bridges the real
// com.bumptech.glide.request.RequestListener calls to the app's a(..) and b(..).
package f.e.a.p;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import f.e.a.p.h.i_2;

public interface d_2 extends RequestListener<Object> {

    /** onLoadFailed. */
    boolean a(GlideException e, Object model, i_2 target, boolean isFirstResource);

    /** onResourceReady. */
    boolean b(Object resource, Object model, i_2 target, f.e.a.l.a dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        return a(e, model, new i_2(target), isFirstResource);
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource,
                                    boolean isFirstResource) {
        return b(resource, model, new i_2(target), new f.e.a.l.a(dataSource), isFirstResource);
    }
}

// Adapter: Glide's CustomTarget under the obfuscated name the app extends; bridges the real
// com.bumptech.glide.request.target.CustomTarget calls to the app's b(..) and i(..).
package f.e.a.p.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c extends CustomTarget<Object> {

    /** onResourceReady(resource, transition). */
    public abstract void b(Object resource, f.e.a.p.i.b transition);

    /** onLoadCleared(placeholder). */
    public abstract void i(Drawable placeholder);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        b(resource, transition == null ? null : new f.e.a.p.i.b(transition));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }
}

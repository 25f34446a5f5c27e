// Adapter: Glide's Target under the obfuscated name the app uses; holds a com.bumptech.glide.request.target.Target.
package f.e.a.p.h;

import com.bumptech.glide.request.target.Target;

public final class i_2 {

    public final Target<Object> target;

    public i_2(Target<Object> target) {
        this.target = target;
    }
}

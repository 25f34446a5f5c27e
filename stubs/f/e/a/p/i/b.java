// Adapter: Glide's Transition under the obfuscated name the app uses; holds a com.bumptech.glide.request.transition.Transition.
package f.e.a.p.i;

import com.bumptech.glide.request.transition.Transition;

public final class b {

    public final Transition<? super Object> transition;

    public b(Transition<? super Object> transition) {
        this.transition = transition;
    }
}

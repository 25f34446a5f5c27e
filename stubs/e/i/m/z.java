// Adapter: androidx.core's ViewPropertyAnimatorCompat under the obfuscated name the app uses; hands on to androidx.core.view.ViewPropertyAnimatorCompat.
package e.i.m;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class z {
    /** The animated view, weakly held. */
    public final WeakReference<View> a;
    private final ViewPropertyAnimatorCompat animator;

    z(View view, ViewPropertyAnimatorCompat animator) {
        this.a = new WeakReference<>(view);
        this.animator = animator;
    }

    /** alpha(value). */
    public z a(float value) {
        animator.alpha(value);
        return this;
    }

    /** setDuration(millis). */
    public z c(long millis) {
        animator.setDuration(millis);
        return this;
    }

    /** setListener(listener) for the animated view. */
    public void e(View view, ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
    }
}

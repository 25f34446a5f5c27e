// Adapter: androidx.core's ViewPropertyAnimatorListenerAdapter under the obfuscated name the app extends (a = onAnimationEnd); is the real adapter.
package e.i.m;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class b0 extends ViewPropertyAnimatorListenerAdapter {
    /** onAnimationEnd(view). */
    public void a(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        a(view);
    }
}

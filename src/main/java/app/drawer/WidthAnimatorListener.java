/*
 * On each frame, writes the animator's current int value as the view's layout width and sets the
 * params again so the view lays out anew; the cast needs an int animator such as
 * ValueAnimator.ofInt.
 */
package app.drawer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class WidthAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public WidthAnimatorListener(View _v) {
        view = _v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) valueAnimator.getAnimatedValue();
        view.setLayoutParams(lp);
    }

}

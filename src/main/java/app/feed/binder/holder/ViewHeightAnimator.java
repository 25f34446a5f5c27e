/*
 * On each animation frame, sets the wrapped view's height to the animator's current value and
 * requests layout. The animator must produce Integer values, or the cast fails.
 */
package app.feed.binder.holder;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewHeightAnimator(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View view = this.view;
        view.getLayoutParams().height = (Integer) animator.getAnimatedValue();
        // Writing the height field alone does not trigger a new measure, so the view is asked to
        // lay out again.
        view.requestLayout();
    }
}

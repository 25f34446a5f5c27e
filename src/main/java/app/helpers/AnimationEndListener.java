/*
 * Adapts a Runnable to Animator callbacks; the adapter base leaves every other callback empty.
 */
package app.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the given action once the view animation ends; a null action is allowed.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final Runnable onEnd;

    public AnimationEndListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also ends in onAnimationEnd, so the action runs after a cancel too.
        if (onEnd != null) {
            onEnd.run();
        }
    }
}

/*
 * Second step of the checkbox pop animation: grows the button back to full scale over 100 ms with
 * the accelerate interpolator, then hands off to CheckCallbackRunnable.
 */
package app.ui.gesture;

import android.widget.CompoundButton;

public final class AnimateCheckRunnable implements Runnable {
    public final CompoundButton button;
    public final AnimationUtils2.ViewCallback callback;

    public AnimateCheckRunnable(CompoundButton button, AnimationUtils2.ViewCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CompoundButton button = this.button;
        AnimationUtils2.ViewCallback callback = this.callback;
        // Runs after CheckChangeListener's 300 ms shrink to 0.8, so the callback fires only once
        // this grow-back ends.
        button.animate().setDuration(100).scaleX(1.0F).scaleY(1.0F).setInterpolator(AnimationUtils2.accelerateInterpolator).withEndAction(new CheckCallbackRunnable(callback, button));
    }
}

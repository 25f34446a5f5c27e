/*
 * Holds the shared interpolators and wires a checkbox pop animation. bindCheckListener installs a
 * CheckChangeListener, which shrinks with the decelerate interpolator; AnimateCheckRunnable then
 * grows with the accelerate one, and CheckCallbackRunnable reports the click at the end.
 */
package app.ui.gesture;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;

/**
 * Utilities for configuring view state animations.
 */
public class AnimationUtils2 {
    public interface ViewCallback {
        public void onClicked(View view);
    }

    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * Triggers a "pop" animation when the checkbox is clicked.
     */
    public static void bindCheckListener(final CheckBox checkBox,
    final ViewCallback callback) {
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(callback, checkBox));
    }
}

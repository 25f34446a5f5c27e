/*
 * Listens to a ValueAnimator and writes each frame's value into the TextView given at
 * construction.
 */
package app.core.helpers;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows an animated percentage in a text view: each animation frame writes the animator's current
 * whole value followed by "%", so a poll result counts up from 0 to its share.
 */
public final class VideoPreparedListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView percentView;

    public VideoPreparedListener(TextView percentView) {
        this.percentView = percentView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        // Values that are not Integers, such as a float animator's, are ignored; Locale.US keeps
        // the digits ASCII, so 42 is shown as "42%".
        if (value instanceof Integer) {
            percentView.setText(String.format(Locale.US, "%d%%", (Integer) value));
        }
    }
}

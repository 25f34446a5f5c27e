/*
 * Animator update listener that writes each animated value into the text view through
 * String.format.
 */
package app.ui.helpers;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows each value of a counting animation in the text view, formatted with the format (e.g.
 * "%d points").
 */
public final class CountUpListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final String format;

    public CountUpListener(TextView textView, String format) {
        this.textView = textView;
        this.format = format;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator such as ValueAnimator.ofInt; with format "%d points" and
        // value 42 the text reads "42 points", digits in the default locale.
        textView.setText(String.format(Locale.getDefault(), format, (Integer) animation.getAnimatedValue()));
    }
}

/*
 * Static-only holder with a private constructor that forwards a view to ViewUtils2.applyRipple, so
 * all callers share one touch-feedback style.
 */
package app.helpers;

import android.view.View;

import app.ui.helpers.ViewUtils2;

/**
 * Touch feedback for clickable views; the ripple is the one ViewUtils2 applies everywhere.
 */
public final class RippleHelper {

    private RippleHelper() {
    }

    public static void applyRipple(View view) {
        ViewUtils2.applyRipple(view);
    }
}

/*
 * Static helpers that style row views in place. One tints action buttons with the configured text
 * color and adds a ripple; the other sets equal margins on all sides.
 */
package app.core.view;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.ViewUtils2;

/**
 * Shared styling of the small views on content rows.
 */
public final class ViewStyler {

    /**
     * Private so the class only serves its static methods.
     */
    private ViewStyler() {
    }

    /**
     * An action button on a row: tinted with the theme's text color and given the press ripple.
     * A missing view is ignored.
     */
    public static void applyStyle(View view) {
        if (view == null) {
            return;
        }
        // The color comes from the screen config through ThemeStyle::resolveTextColor; when it is
        // null no tint is set, but the ripple is still applied.
        Integer color = (Integer) RemoteConfigManager.observeScreenConfig().f(ThemeStyle::resolveTextColor).a;
        if (color != null) {
            ColorStateList tint = ColorStateList.valueOf(color);
            // Other view types keep their tint and only get the ripple.
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setButtonTintList(tint);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageTintList(tint);
            }
        }
        ViewUtils2.applyRipple(view);
    }

    /**
     * Insets a label or badge laid over a poster by half the row's base size on every side.
     */
    public static void applySize(View view, int baseSize) {
        if (view != null) {
            // Integer division: a base size of 25 gives margins of 12.
            ViewUtils2.setAllMargins(view, baseSize / 2);
        }
    }
}

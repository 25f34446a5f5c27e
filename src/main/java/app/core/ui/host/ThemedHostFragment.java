/*
 * Paints a host fragment's root view with the app background colour from the screen config each
 * time the view is created. Subclasses get this automatically and can call applyThemeBackground on
 * other views too.
 */
package app.core.ui.host;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.ViewUtils;

/**
 * Base of host fragments that draw the app background themselves, behind their pages; pages
 * inside such a host (ColumnPageFragment) then only draw their own column colour.
 */
public abstract class ThemedHostFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass call on every view creation, so a recreated view is painted
        // again.
        applyThemeBackground(view);
    }

    /**
     * The configured app background, when it is a colour; an image background or none leaves
     * the view as it is.
     */
    public void applyThemeBackground(View view) {
        String background = (String) RemoteConfigManager.observeScreenConfig()
                .f(style -> ((ThemeStyle) style).getAppBackground(view.getContext()))
                .j(null);
        // A parsed value of 0 counts as no colour, and the view keeps its own background. A colour
        // that is exactly 0 (fully transparent black) is skipped in the same way.
        int color = ViewUtils.parseColor(background);
        if (color != 0) {
            view.setBackgroundColor(color);
        }
    }
}

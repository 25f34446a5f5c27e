/*
 * Stateless mapper, shared as INSTANCE, from a ThemeStyle to an optional slider width.
 */
package app.player.pager;

import com.prinorix.app.App;

import app.config.ThemeStyle;
import h.a.j0.g_2;

/**
 * The slider width the theme sets for tablets; none on phones (and none when unset), so the
 * slider falls back to its default width.
 */
public final class SliderWidthMapper implements g_2<ThemeStyle, Integer> {
    public static final SliderWidthMapper INSTANCE = new SliderWidthMapper();

    @Override
    public Integer apply(ThemeStyle theme) {
        int width = App.instance.component.deviceInfo().isTablet() ? theme.resolveSliderWidthTablet() : 0;
        // Non-positive widths become null; e.g. a phone gives 0 and so null, while a tablet theme
        // resolving 320 gives 320.
        return width > 0 ? width : null;
    }
}

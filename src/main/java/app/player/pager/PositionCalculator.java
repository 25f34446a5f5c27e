/*
 * Adds four edge margins to the tablet slider width from a ThemeStyle; e.g. width 800 with margin
 * 24 gives 896.
 */
package app.player.pager;

import app.config.ThemeStyle;

import h.a.j0.g_2;

public final class PositionCalculator implements g_2 {
    public static final PositionCalculator INSTANCE = new PositionCalculator();

    @Override
    public Object apply(Object o) {
        return ((ThemeStyle) o).resolveSliderWidthTablet() + ((ThemeStyle)o).getEdgeMargin() * 4;
    }
}

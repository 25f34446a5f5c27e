/*
 * Shared stateless function object whose apply hands an Integer color straight to
 * ViewUtils.optionalColor and returns that result.
 */
package app.config;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

public final class ColorMapper implements g_2<Integer, h.a.t<Integer>> {

    public static final ColorMapper INSTANCE = new ColorMapper();

    @Override
    public final h.a.t<Integer> apply(final Integer color) {
        return ViewUtils.optionalColor(color);
    }
}

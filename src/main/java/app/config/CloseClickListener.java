/*
 * Stateless mapper, shared through a single instance, that converts each dp value to pixels with
 * ViewUtils.dpToPx.
 */
package app.config;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

/**
 * Stream mapper from a theme size in dp to pixels (ThemeStyle.resolvePostSpacing).
 */
public final class CloseClickListener implements g_2<Integer, Integer> {

    public static final CloseClickListener instance = new CloseClickListener();

    @Override
    public Integer apply(final Integer dp) {
        return ViewUtils.dpToPx(dp);
    }
}

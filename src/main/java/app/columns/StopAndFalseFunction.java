/*
 * Maps a ThemeStyle to Boolean.FALSE every time. isBannerEnabled is called, but its result does
 * not change the answer.
 */
package app.columns;

import app.config.ThemeStyle;

import h.a.j0.g_2;

public final class StopAndFalseFunction implements g_2 {
    public static final StopAndFalseFunction INSTANCE = new StopAndFalseFunction();

    @Override
    public final Object apply(Object obj) {
        ((ThemeStyle)obj).isBannerEnabled();
        return Boolean.FALSE;
    }
}

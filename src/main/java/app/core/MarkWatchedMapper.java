package app.core;

import app.config.ThemeStyle;

import h.a.j0.g_2;

/**
 * Rx helper mapper that queries the style's banner flag and always yields false
 */
public final class MarkWatchedMapper implements g_2 {
    public static final MarkWatchedMapper INSTANCE = new MarkWatchedMapper();

    /**
     * The flag is read but ignored; the result is always false.
     */
    @Override
    public Object apply(final Object o) {
        ThemeStyle style = (ThemeStyle) o;
        style.isBannerEnabled();
        return Boolean.FALSE;
    }
}

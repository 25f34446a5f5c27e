/*
 * Static helper with no state. It reads one value out of the current screen theme through a mapper
 * that the caller supplies.
 */
package app.search.row;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;

import h.a.j0.g_2;
import h.a.t;

/**
 * Shortcuts for reading optional settings.
 */
public final class FunctionUtils {

    private FunctionUtils() {
    }

    /**
     * The value the mapper reads from the current theme; empty when there is no theme or the
     * value is absent.
     */
    public static <R> t<R> fromTheme(g_2<ThemeStyle, R> mapper) {
        // The config is asked for on every call rather than being held in this class.
        return RemoteConfigManager.observeScreenConfig().f(mapper);
    }
}

/*
 * Each get call asks the held theme for resolveAppColor anew and wraps it with h.a.t.h, so nothing
 * is cached.
 */
package app.config;

import androidx.annotation.NonNull;

import h.a.j0.o_2;

public final class ThemeSupplier implements o_2<h.a.t<Integer>> {

    public final ThemeStyle theme;

    public ThemeSupplier(@NonNull final ThemeStyle theme) {
        this.theme = theme;
    }

    @Override
    public h.a.t<Integer> get() {
        return h.a.t.h(theme.resolveAppColor());
    }
}

/*
 * Stateless g_2 function shared through INSTANCE; the input is not checked, just prefixed with
 * "#".
 */
package app.helpers;

import h.a.j0.g_2;

/**
 * Six hex colour digits to a CSS colour, e.g. "336699" gives "#336699".
 */
public final class ColorFormatter implements g_2 {

    public static final ColorFormatter INSTANCE = new ColorFormatter();

    @Override
    public final Object apply(Object hex) {
        return "#" + hex;
    }
}

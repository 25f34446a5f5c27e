/*
 * Maps a Video to the result of matchesVideoType("linear"); any other input throws
 * ClassCastException.
 */
package app.ui.flow;

import app.model.Video;

import h.a.j0.g_2;

public final class LinearFlagMapper implements g_2 {
    public static final LinearFlagMapper instance = new LinearFlagMapper();

    @Override
    public Object apply(Object o) {
        return ((Video) o).matchesVideoType("linear");
    }
}

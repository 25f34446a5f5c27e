/*
 * Returns its argument cast to Video: null passes through unchanged, and any other type throws
 * ClassCastException.
 */
package app.ui.flow;

import app.model.Video;

import h.a.j0.g_2;

public final class ToVideoMapper implements g_2 {
    public static final ToVideoMapper instance = new ToVideoMapper();

    @Override
    public final Object apply(Object obj) {
        return (Video) obj;
    }
}

/*
 * Casts its input to Video and returns it; a non-Video throws ClassCastException, and null passes
 * through.
 */
package app.ui.flow;

import app.model.Video;

import h.a.j0.g_2;

public final class VideoCastMapper implements g_2 {
    public static final VideoCastMapper instance = new VideoCastMapper();

    @Override
    public Object apply(Object o) {
        return (Video) o;
    }
}

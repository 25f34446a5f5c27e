/*
 * Maps a Video to whether matchesVideoType accepts "linear", returned boxed as a Boolean.
 */
package app.playback.video;

import app.model.Video;
import h.a.j0.g_2;

public final class LinearFilterFunction implements g_2 {

    public static final LinearFilterFunction INSTANCE = new LinearFilterFunction();

    @Override
    public final Object apply(Object obj) {
        return ((Video) obj).matchesVideoType("linear");
    }
}

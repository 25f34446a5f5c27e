/*
 * Maps a Video to a Boolean that tells whether it matches the "linear" video type.
 */
package app.ui.flow;

import app.model.Video;

import h.a.j0.g_2;

public final class LinearFilterMapper implements g_2 {
    public static final LinearFilterMapper INSTANCE = new LinearFilterMapper();

    @Override
    public final Object apply(Object o) {
        Video video = (Video) o;
        return video.matchesVideoType("linear");
    }
}

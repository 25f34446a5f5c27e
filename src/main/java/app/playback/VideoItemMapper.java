/*
 * Stateless mapper that turns a PlaybackPhase into a Boolean, true only for PlaybackPhase.VIDEO;
 * null gives false.
 */
package app.playback;

import app.playback.video.PlaybackPhase;

import h.a.j0.g_2;

public final class VideoItemMapper implements g_2 {


    public static final VideoItemMapper INSTANCE = new VideoItemMapper();

    @Override
    public Object apply(Object o) {
        return ((PlaybackPhase) o) == PlaybackPhase.VIDEO;
    }
}

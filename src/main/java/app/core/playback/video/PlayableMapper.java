/*
 * A shared stateless instance. apply passes its argument to InvertedFlagFunction.INSTANCE and
 * returns that result as is, adding no logic of its own.
 */
package app.core.playback.video;

import app.playback.video.InvertedFlagFunction;

import h.a.j0.g_2;

/**
 * Video to Boolean: true when the video plays in the content player, i.e. not in the showcase
 * player; the answer comes from InvertedFlagFunction.
 */
public final class PlayableMapper implements g_2 {

    public static final PlayableMapper INSTANCE = new PlayableMapper();

    @Override
    public final Object apply(Object video) {
        return InvertedFlagFunction.INSTANCE.apply(video);
    }
}

/*
 * Maps a Video to the negation of isUsingShowcasePlayer, so true means the video does not use the
 * showcase player.
 */
package app.playback.video;

import app.model.Video;
import h.a.j0.g_2;

public final class InvertedFlagFunction implements g_2 {

    public static final InvertedFlagFunction INSTANCE = new InvertedFlagFunction();

    @Override
    public final Object apply(Object obj) {
        return !((Video) obj).isUsingShowcasePlayer();
    }
}

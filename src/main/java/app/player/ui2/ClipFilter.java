/*
 * Predicate over Video objects that returns true when the video matches the "clip" or the
 * "trailer" type, exposed as one stateless instance.
 */
package app.player.ui2;

import app.model.Video;
import h.a.j0.g_2;

/**
 * Matches clip and trailer videos.
 */
public final class ClipFilter implements g_2 {

    public static final ClipFilter instance = new ClipFilter();

    @Override
    public final Object apply(Object obj) {
        Video video = (Video) obj;
        return video.matchesVideoType("clip") || video.matchesVideoType("trailer");
    }
}

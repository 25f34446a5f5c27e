/*
 * Maps a PlaybackController to its videoController's currentVideo; a null videoController throws
 * NullPointerException.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import h.a.j0.g_2;

public final class MediaSourceGetter implements g_2 {

    public static final MediaSourceGetter INSTANCE = new MediaSourceGetter();

    @Override
    public final Object apply(Object obj) {
        return ((PlaybackController) obj).videoController.currentVideo;
    }
}

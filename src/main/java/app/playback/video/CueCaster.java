/*
 * Maps a ContentItem to a CuePackageRequest by a plain cast; an item of another type throws
 * ClassCastException.
 */
package app.playback.video;

import app.model.ContentItem;
import video.cue.CuePackageRequest;
import h.a.j0.g_2;

public final class CueCaster implements g_2 {

    public static final CueCaster INSTANCE = new CueCaster();

    @Override
    public final Object apply(Object obj) {
        return (CuePackageRequest) (ContentItem) obj;
    }
}

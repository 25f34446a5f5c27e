/*
 * Maps a cue to the info of its first choice, which must be a MediaSourceInfo; any other choices
 * are ignored.
 */
package app.ads.overlay;

import video.cue.Cue;
import video.cue.ads.MediaSourceInfo;
import h.a.j0.g_2;

public final class FirstItemMapper implements g_2 {
    public static final FirstItemMapper INSTANCE = new FirstItemMapper();

    @Override
    public final Object apply(Object t) {
        Cue cue = (Cue) t;
        return ((MediaSourceInfo) cue.getChoices().get(0)).getInfo();
    }

}

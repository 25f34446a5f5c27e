/*
 * Maps a ContentItem to a CueInteraction by a plain cast; an item of another type throws
 * ClassCastException, while null passes through as null.
 */
package app.playback.video;

import java.net.CookieManager;

import app.model.ContentItem;
import video.cue.CueInteraction;
import h.a.j0.g_2;

public final class PlayableCaster implements g_2 {

    public static final PlayableCaster INSTANCE = new PlayableCaster();

    @Override
    public final Object apply(Object obj) {

        ContentItem contentItem = (ContentItem) obj;
        CookieManager cookieManager = VideoHelper.cookieManager;
        return (CueInteraction) contentItem;
    }
}

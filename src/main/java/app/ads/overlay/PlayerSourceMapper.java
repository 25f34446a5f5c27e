/*
 * Casts a ContentItem to CueProduct in apply. An item that is not a CueProduct throws
 * ClassCastException, while null passes through.
 */
package app.ads.overlay;

import app.model.ContentItem;
import video.cue.CueProduct;

import h.a.j0.g_2;

public final class PlayerSourceMapper implements g_2 {

    public static final PlayerSourceMapper INSTANCE = new PlayerSourceMapper();

    @Override
    public final Object apply(Object o) {
        ContentItem i = (ContentItem) o;

        return (CueProduct) i;
    }
}

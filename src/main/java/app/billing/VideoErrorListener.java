/*
 * Returns the product of a purchase outcome only when its value is null. reportPurchaseError
 * always stores a non-null message, even an empty one, so failures map to null.
 */
package app.billing;

import app.data.Entry;
import video.cue.CueProduct;

import h.a.j0.g_2;

/**
 * The product of a purchase outcome that went through (no error message); null for a failed one.
 */
public final class VideoErrorListener implements g_2<Entry, CueProduct> {
    public static final VideoErrorListener instance = new VideoErrorListener();

    @Override
    public final CueProduct apply(Entry entry) {
        return entry.value == null ? entry.key : null;
    }
}

package app.playback.video;

import app.subscription.SessionItemsHolder;
import h.a.j0.g_2;

/**
 * Extracts the items part of the pair.
 */
public final class ItemGetter implements g_2 {

    public static final ItemGetter INSTANCE = new ItemGetter();

    /**
     * The pair's first video is the next one (same as INSTANCE).
     */
    public static final ItemGetter NEXT = INSTANCE;

    @Override
    public final Object apply(Object obj) {
        return ((SessionItemsHolder.ItemsPair) obj).first;
    }
}

/*
 * Maps a SessionItemsHolder.ItemsPair to its second element and drops the first; a null pair
 * throws NullPointerException.
 */
package app.playback.video;

import app.subscription.SessionItemsHolder;

import h.a.j0.g_2;

public final class ResultValueExtractor implements g_2 {
    public static final ResultValueExtractor INSTANCE = new ResultValueExtractor();

    @Override // h.a.j0.g_2
    public final Object apply(Object obj) {
        return ((SessionItemsHolder.ItemsPair) obj).second;
    }
}

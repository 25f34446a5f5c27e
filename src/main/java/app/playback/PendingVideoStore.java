/*
 * Static holder of one shared e.r.s of ItemNameHolder, the same instance for every reader and
 * writer in the process.
 */
package app.playback;

import app.subscription.ItemNameHolder;

/**
 * A video waiting to be played: a link may name it (item or id) before the section whose header
 * plays it is shown. The main activity's header launch (SectionVideoHeaderObserver) reads it, routes
 * it and clears it.
 */
public final class PendingVideoStore {
    public static final e.r.s<ItemNameHolder> pendingVideo = new e.r.s<>();
}

/*
 * An empty hook for ad and reset events. Both methods do nothing, so they can be called in any
 * order without effect.
 */
package app.video;

import app.model.Video;

/**
 * Told when the ads of the current item open, and reset when a new item starts (but not when only
 * the video size format changed); nothing asks it anything, so it keeps nothing.
 */
public class WatchTracker {

    /**
     * The ads of the video were opened.
     */
    public void onAdsOpened(Video video) {
    }

    public void reset() {
    }
}

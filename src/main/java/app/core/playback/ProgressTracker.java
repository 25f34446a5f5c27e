/*
 * A thin static layer over WatchProgressStore for card code that holds a ContentItem rather than a
 * Video.
 */
package app.core.playback;

import app.core.media.WatchProgressStore;
import app.model.ContentItem;
import app.model.Video;

/**
 * Watch progress of videos as shown on cards: refresh copies the position remembered in this
 * session into the item, getPositionMillis reads it.
 */
public final class ProgressTracker {

    private ProgressTracker() {
    }

    /**
     * Only videos have a watch position; other items are left as they are.
     */
    public static void refresh(ContentItem item) {
        // The type check skips non-video items, and record leaves a video with no stored position
        // unchanged.
        if (item instanceof Video) {
            WatchProgressStore.record((Video) item);
        }
    }

    /**
     * The watched position in milliseconds, 0 when the video was never watched.
     */
    public static long getPositionMillis(Video video) {
        return WatchProgressStore.getProgress(video);
    }
}

package app.video;

import app.model.Video;

/**
 * Follows the watching of the current item: which video's ads were opened and when. The
 * controller resets it when a new item starts (but not when only the video size format changed).
 */
public class WatchTracker {

    public Video adsVideo;
    public long adsOpenedAt;
    public int adsOpenedCount;

    /**
     * The ads of the video were opened.
     */
    public void onAdsOpened(Video video) {
        if (video != adsVideo) {
            adsVideo = video;
            adsOpenedCount = 0;
        }
        adsOpenedCount++;
        adsOpenedAt = System.currentTimeMillis();
    }

    public boolean isAdsOpened(Video video) {
        return video != null && video == adsVideo && adsOpenedCount > 0;
    }

    public void reset() {
        adsVideo = null;
        adsOpenedAt = 0L;
        adsOpenedCount = 0;
    }
}
